package com.priritec.peldarel

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.peldarel.merchant.android.R
import com.priritec.peldarel.ui.phone.SignInActivity
import com.priritec.peldarel.ui.phone.gridmenu.GridItem
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** Test helper of the older information screens: a signed-in user whose data the app synced from the
 *  stand-in server, and the module grid's taps that open the screens. */
object JavainfoSession {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Signs the seed's demo user in on the sign-in screen, lets the app run its update check and sync
     *  (CheckUpdatesActivity), and returns the module grid it opens. */
    fun signInAndSync(): Activity {
        StandInServer.ensureRunning()
        // One process here hosts each test's Application in turn: the older code's singletons that hold the
        // previous Application start afresh, as they do when a device starts the app.
        for (name in listOf("com.priritec.common.util.SharedPrefHelper", "com.priritec.common.util.TinyDB",
                "com.priritec.common.util.LocaleHelper", "com.priritec.common.util.XmlHelper",
                "com.priritec.peldarel.util.CommHelper", "com.priritec.peldarel.util.PdfHelper")) {
            Class.forName(name).getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        }
        com.priritec.peldarel.util.LocaleManager.mSharedPreference = null
        com.j256.ormlite.android.apptools.OpenHelperManager::class.java.getDeclaredField("instanceCount")
            .apply { isAccessible = true }.setInt(null, 0)
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null)
        // A device creates the manifest's providers before the app runs, and the provider class sets the
        // contract's authority when it loads.
        Class.forName(com.priritec.peldarel.content.PeldarelContentProvider::class.java.name)
        (URL("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:${StandInServer.PORT}/__reset").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; responseCode; disconnect()
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val signIn = start(Intent(app, SignInActivity::class.java))
        (signIn.findViewById<View>(R.id.et_username) as TextView).text = "demo@example.com"
        (signIn.findViewById<View>(R.id.et_password) as TextView).text = "demo1234"
        (signIn as SignInActivity).onClickSignIn(null)
        var checkIntent: Intent? = null
        idleUntil(30000) { checkIntent = shadowOf(signIn).nextStartedActivity; checkIntent != null }
        val check = start(checkIntent!!)
        var grid: Intent? = null
        idleUntil(60000) { grid = shadowOf(app).nextStartedActivity ?: shadowOf(check).nextStartedActivity; grid != null }
        return start(grid!!)
    }

    /** Taps the grid cell of module [name] (paging through the grid once its loaders have filled it) and
     *  starts the screen it asks for. */
    fun openModule(grid: Activity, name: String): Activity {
        var cell: View? = null
        idleUntil {
            val pager = findOrNull(grid.window.decorView) { it is android.support.v4.view.ViewPager }
                as android.support.v4.view.ViewPager?
            for (page in 0 until (pager?.adapter?.count ?: 0)) {
                pager!!.currentItem = page
                idle()
                cell = findOrNull(pager) { (it.tag as? GridItem)?.name == name }
                if (cell != null) break
            }
            cell != null
        }
        cell!!.performClick()
        return next(grid)!!
    }

    /** Starts the activity that [from] asked for last, or null. */
    fun next(from: Activity): Activity? {
        idle()
        val intent = shadowOf(from).nextStartedActivity ?: return null
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun setUp(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    fun start(intent: Intent): Activity = setUp(intent).get().also { idle() }

    /** Starts [intent] and re-creates the screen as a rotation does, returning the re-created screen. */
    fun rotated(intent: Intent) = setUp(intent).recreate().get().also { idle() } as android.support.v4.app.FragmentActivity

    /**
     * Shows the share dialog that [create] makes for one number, then for another, then re-creates its screen as a
     * rotation does; returns the dialog's first entry each time.
     */
    fun shareDialogFirstEntries(create: (Int, String) -> android.support.v4.app.DialogFragment): List<Any> {
        val host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity::class.java).setup()
        fun first() = ShadowAlertDialog.getLatestAlertDialog().listView.adapter.getItem(0)
        val shown = listOf("6846 1100", "6222 3333").map { tel ->
            ShadowAlertDialog.getLatestAlertDialog()?.dismiss()
            idle()
            create(R.array.dialog_share_menu_desc, tel).show(host.get().supportFragmentManager, "tel")
            idle()
            first()
        }
        host.recreate()
        return shown + first()
    }

    /** Runs the main looper until [done] holds: the screens' tasks post their results to it. */
    fun idleUntil(timeoutMillis: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits, as a user must, until the screen's modal progress dialog has closed. */
    fun idleUntilNoDialog() = idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }

    /** The visible list row whose text contains [text] (waiting for the list to load it), clicked through its list. */
    fun clickRow(root: View, text: String): View {
        var found: View? = null
        try {
            idleUntil { found = findOrNull(root) { v -> v.parent is ListView && v.isShown && texts(v).any { it.contains(text) } }; found != null }
        } catch (e: IllegalStateException) {
            throw IllegalStateException("no row with '$text' in ${texts(root)}", e)
        }
        val row = found!!
        val list = row.parent as ListView
        val pos = list.getPositionForView(row)
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos))
        return row
    }

    /** Types [text] into the latest dialog's field [fieldId] and presses its positive button. */
    fun answerDialog(fieldId: Int, text: String) {
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        (dialog.findViewById<View>(fieldId) as TextView).text = text
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The recipients of an e-mail intent, opened directly or through a chooser. */
    fun recipients(intent: Intent): List<String> =
        ((intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent).getStringArrayExtra(Intent.EXTRA_EMAIL)
            ?: emptyArray()).toList()

    fun latestToast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    fun texts(v: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(x: View) {
            if (x is TextView && x.isShown && x.text.isNotBlank()) out += x.text.toString()
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    fun find(root: View, test: (View) -> Boolean): View = findOrNull(root, test) ?: error("view not found")

    fun findOrNull(root: View, test: (View) -> Boolean): View? {
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findOrNull(root.getChildAt(i), test)?.let { return it }
        return null
    }
}

/*
 * Drives the app's screens under Robolectric: one step fills the local database through the login,
 * check-update and data-sync calls, and later steps open a module's activity from its synced row
 * and work its lists and dialogs. The sync step must run first, because openModule reads the mod
 * table it fills and fails its check otherwise. Activities start through start, which settles the
 * looper so loaders can finish, and click, pickInDialog and enter settle again after acting. Text
 * lookups all go through texts, which walks a view tree along with the rows its adapters build.
 */
package com.priritec.peldarel.ui.phone.techinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.misc.TransactionManager
import com.peldarel.merchant.android.R
import com.priritec.common.app.BaseListFragment
import com.priritec.common.app.BaseSearchListFragment
import com.priritec.common.util.SharedPrefHelper
import com.priritec.peldarel.Res
import com.priritec.peldarel.content.ChillerEffCalcContentProvider
import com.priritec.peldarel.content.DatabaseHelper
import com.priritec.peldarel.content.PeldarelContentProvider
import com.priritec.peldarel.util.DbParseHelper
import com.priritec.peldarel.util.PeldarelApiHttpHelper
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.FileInputStream

/** Shared steps of the technical-tools tests: a sync from the stand-in server, then the module opened as the grid opens it. */
object JavaToolsTestSupport {
    /**
     * A getter, so the application context is read on each access and every helper gets the
     * current test's context.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Signs in and runs checkupdate + sync the way CheckUpdatesActivity does, filling the database. */
    fun syncFromStandIn(country: String = "SGP") {
        standin.server.StandInServer.ensureRunning()
        // On a device the manifest's providers exist before any screen; here they are set up first.
        Robolectric.setupContentProvider(PeldarelContentProvider::class.java, "com.priritec.peldarel.content.Provider")
        Robolectric.setupContentProvider(ChillerEffCalcContentProvider::class.java, "com.priritec.peldarel.content.ChillerProvider")
        val prefs = SharedPrefHelper.getInstance(context)
        // The country defaults to "SGP"; a test passes another ISO code to sync that country's
        // data.
        prefs.putString("iso_code", country)
        val api = PeldarelApiHttpHelper.createInstance(context)
        // The login reply is parsed as JSON and its "data" object holds the session id and the
        // user profile; a missing key throws JSONException and fails the test.
        val login = JSONObject(api.postLogInApi("demo@example.com", "demo1234").bufferedReader().readText()).getJSONObject("data")
        prefs.putString("session_id", login.getString("session_id"))
        prefs.putString("user_id", login.getJSONObject("user_profile").getString("user_id"))
        val db = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
        try {
            val parser = DbParseHelper.createInstance(context, db)
            // Reading writableDatabase opens the database, creating it on first use, before the
            // parser writes to it.
            db.writableDatabase
            // The check-update result is parsed before the data sync; both API properties are
            // opened as file paths, and use closes each stream even when parsing throws.
            FileInputStream(api.checkUpdatesApi).use { parser.parseCheckUpdateSyncAndProcessPermission(it) }
            FileInputStream(api.dataSyncApi).use { s -> parser.parseDataSync(s) }
        } finally {
        }
    }

    /** Starts the module's screen through Res.SCR_MAP with the extras GridMenuCurFragment passes. */
    fun <T : Activity> openModule(mdName: String): T {
        val db = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
        // An mdName missing from Res.SCR_MAP fails here with a NullPointerException from the !!
        // operator.
        val intent = Intent(context, Res.SCR_MAP[mdName]!!)
        // md_name is bound as an argument; when no row matches, as when the sync step has not run,
        // check throws IllegalStateException naming the module.
        db.readableDatabase.rawQuery("SELECT * FROM mod WHERE md_name = ?", arrayOf(mdName)).use {
            check(it.moveToFirst()) { "module $mdName not synced" }
            intent.putExtra("menu_parent_disp_name", "Home")
            // getColumnIndexOrThrow throws IllegalArgumentException when the mod table lacks the
            // column, so a renamed column fails here.
            intent.putExtra("menu_disp_name", it.getString(it.getColumnIndexOrThrow("md_disp_name")))
            intent.putExtra("acl_module", mdName)
            intent.putExtra("menu_id", it.getLong(it.getColumnIndexOrThrow("md_id")))
            intent.putExtra("menu_level", it.getLong(it.getColumnIndexOrThrow("md_level")))
            intent.putExtra("menu_order_id", it.getLong(it.getColumnIndexOrThrow("md_order_id")))
            intent.putExtra("menu_parent_id", it.getLong(it.getColumnIndexOrThrow("md_parent_id")))
        }
        @Suppress("UNCHECKED_CAST")
        return start(intent) as T
    }

    /**
     * Loads the class named in the intent's component by reflection and runs it through
     * Robolectric's setup, which creates, starts and resumes it; an intent with no component fails
     * at the !! operator.
     */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
    }

    /** The activity this one started last. */
    fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /** Runs the main looper while loaders work on their threads. */
    fun settle(ms: Long = 1500) {
        // Always runs for the full ms, even when nothing is pending: 1500 ms in 20 ms steps is
        // about 75 rounds, each advancing the looper's clock and sleeping so loader threads get
        // real time.
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        // A last idle runs whatever the final round of background work posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Unlike settle, returns as soon as cond holds; after ms it returns without failing, so the
     * caller's next step reports the timeout.
     */
    fun waitFor(ms: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list of the fragment now shown in f_container. */
    fun list(a: FragmentActivity): ListView = when (val f = a.supportFragmentManager.findFragmentById(R.id.f_container)) {
        is BaseListFragment -> f.listView
        is BaseSearchListFragment -> f.listView
        else -> error("no list fragment: $f")
    }

    /** Taps the row whose text contains the given text. */
    fun click(l: ListView, text: String) {
        // A null adapter counts as zero rows, so a list still waiting on its loader is retried
        // until the text shows.
        waitFor { (0 until (l.adapter?.count ?: 0)).any { rowText(l, it).contains(text) } }
        // The first matching row wins when several contain the text; if the wait timed out, first
        // throws NoSuchElementException.
        val pos = (0 until l.adapter.count).first { rowText(l, it).contains(text) }
        // The row view is built from the adapter rather than taken from the list's children, so
        // rows that are not laid out can still be clicked.
        val v = l.adapter.getView(pos, null, l)
        l.performItemClick(v, pos, l.adapter.getItemId(pos))
        settle(300)
    }

    /**
     * Joining every text in the row with spaces lets contains match across the row's fields.
     */
    fun rowText(l: ListView, pos: Int): String = texts(l.adapter.getView(pos, null, l)).joinToString(" ")

    /** Picks the row with the given text in the list dialog shown last (ListDialog or AlertDialog list). */
    fun pickInDialog(text: String) {
        val d = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The first ListView in the dialog's view tree is used; the !! operator fails when the
        // dialog has no list, and the window access fails when no dialog has been shown.
        click(find(d.window!!.decorView, ListView::class.java)!!, text)
    }

    /** Types into the edit dialog shown last and presses OK. */
    fun enter(value: String) {
        val d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        // The dialog must hold R.id.alert_d_edit_text; setText replaces whatever text it held.
        d.findViewById<android.widget.EditText>(R.id.alert_d_edit_text)!!.setText(value)
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle(200)
    }

    fun <V : android.view.View> find(v: android.view.View, type: Class<V>): V? {
        // Searches depth first, checking a view before its children, so the outermost match, then
        // the earliest child, wins.
        if (type.isInstance(v)) return type.cast(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }

    /**
     * Throws NullPointerException when the activity has no view with that id.
     */
    fun text(a: Activity, id: Int): String = a.findViewById<android.widget.TextView>(id)!!.text.toString()

    fun shown(a: Activity): String = texts(a.window.decorView).joinToString(" | ")

    /**
     * AdapterView is tested before ViewGroup because it is one too; its rows come from the
     * adapter, so rows off screen count as well, and TextView subclasses such as Button are read
     * as text.
     */
    fun texts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.widget.AdapterView<*> -> v.adapter?.let { ad -> (0 until ad.count).flatMap { texts(ad.getView(it, null, v)) } } ?: emptyList()
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}


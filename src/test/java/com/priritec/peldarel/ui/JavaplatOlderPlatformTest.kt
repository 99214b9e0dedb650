/*
 * Runs the app's platform flows end to end in Robolectric, starting StartupActivity by name,
 * against a local StandInServer. setUp must run before each test. It resets the server, clears
 * static singletons and the ORMLite helper so they bind to the new application, and registers the
 * content provider. The helpers form a chain: startup builds the first screen, started drains the
 * application's queue of started intents up to the wanted class, and follow builds that activity.
 * signIn, signInAndSync, tapModule and listRow then drive the screens by text and tag. idleUntil
 * runs the main looper in a polling loop so background threads and posted messages can finish.
 */
package com.priritec.peldarel.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.peldarel.merchant.android.R
import com.priritec.common.ui.widget.SquareImageView
import com.priritec.common.util.SharedPrefHelper
import com.priritec.peldarel.Res
import com.priritec.peldarel.content.PeldarelContentProvider
import com.priritec.peldarel.provider.PeldarelContract
import com.priritec.peldarel.receiver.C2DMMessageReceiver
import com.priritec.peldarel.ui.phone.CheckUpdatesActivity
import com.priritec.peldarel.ui.phone.CheckUpdatesV2Activity
import com.priritec.peldarel.ui.phone.ConvertUserActivity
import com.priritec.peldarel.ui.phone.GridMainActivity
import com.priritec.peldarel.ui.phone.MainActivity
import com.priritec.peldarel.ui.phone.RequestActivity
import com.priritec.peldarel.ui.phone.SettingsActivity
import com.priritec.peldarel.ui.phone.SignInActivity
import com.priritec.peldarel.ui.phone.geninfo.MessageActivity
import com.priritec.peldarel.ui.phone.gridmenu.GridItem
import com.priritec.peldarel.ui.phone.p4.GridBookmarkActivity
import com.priritec.peldarel.ui.phone.settings.DataSyncActivity
import com.priritec.peldarel.ui.phone.settings.ProfileActivity
import com.priritec.peldarel.util.LocaleManager
import com.priritec.peldarel.util.ModuleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The older version's platform jobs, from StartupActivity started by name, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class JavaplatOlderPlatformTest {
    /**
     * Getters, so each use sees the current test's application rather than one kept from an
     * earlier test.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val prefs get() = SharedPrefHelper.getInstance(app)

    @Before
    fun setUp() {
        StandInServer.ensureRunning()
        // Posting /__reset first means each test starts from the server's initial data.
        post("/__reset")
        // The older singletons keep the first context they get; every test has a new application.
        for (name in listOf("common.util.SharedPrefHelper", "common.util.LocaleHelper", "common.util.XmlHelper",
                "common.util.TinyDB", "peldarel.util.SystemProfiler", "peldarel.util.CommHelper")) {
            // Sets each class's static mInstance to null by reflection, so the next getInstance
            // builds an instance for this test's application. A missing class or field throws and
            // fails setUp.
            Class.forName("com.priritec.$name").getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        }
        LocaleManager.mSharedPreference = null
        // Clearing OpenHelperManager's cached helper and its use count lets the next database
        // helper open against this application rather than a previous test's.
        OpenHelperManager::class.java.getDeclaredField("helper").apply { isAccessible = true }.set(null, null)
        OpenHelperManager::class.java.getDeclaredField("instanceCount").apply { isAccessible = true }.setInt(null, 0)
        // Android creates the manifest's providers when the process starts, Robolectric on first use only.
        Robolectric.setupContentProvider(PeldarelContentProvider::class.java, "com.priritec.peldarel.content.Provider")
        // Storage is granted by default. The download tests deny it again to reach the screen's
        // waiting path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Sends a POST with an empty body, then opens and closes the response stream so the request is
     * actually made. An error status makes inputStream throw, which fails the caller.
     */
    private fun post(path: String) =
        (URL("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:${StandInServer.PORT}$path").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; outputStream.close(); inputStream.close()
        }

    /**
     * Each round runs the main looper's queued work and then checks cond. Between rounds it sleeps
     * 20 ms so other threads can post their results. After 30 seconds without success it fails,
     * naming what it waited for.
     */
    private fun idleUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The next started activity of this class (others started before it are passed over). */
    private fun started(cls: Class<*>): Intent {
        var intent: Intent? = null
        idleUntil("start of ${cls.simpleName}") {
            var i = shadowOf(app).nextStartedActivity
            // nextStartedActivity removes each intent it returns. Intents of other classes skipped
            // here are therefore consumed, and later calls see only starts that follow.
            while (i != null && i.component?.className != cls.name) i = shadowOf(app).nextStartedActivity
            intent = i
            i != null
        }
        // Not null here, because the wait returns only after an intent was found.
        return intent!!
    }

    /**
     * Builds the activity from the intent that started it and takes it through create, start and
     * resume, as the platform would after the start.
     */
    private fun <T : Activity> follow(cls: Class<T>): T = Robolectric.buildActivity(cls, started(cls)).setup().get()

    @Suppress("UNCHECKED_CAST")
    private fun startup() {
        val name = "com.priritec.peldarel.ui.StartupActivity"
        // The class is loaded by name and started with a MAIN intent, as a launcher starts it.
        Robolectric.buildActivity(Class.forName(name) as Class<Activity>, Intent(Intent.ACTION_MAIN).setClassName(app, name)).setup()
    }

    /**
     * Depth-first list of the view and all its descendants, each parent before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun texts(a: Activity) = views(a.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Expects the latest dialog to be an AlertDialog. Any other kind throws ClassCastException.
     */
    private fun clickPositive() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    private fun signIn(user: String, password: String): SignInActivity {
        startup()
        val signIn = follow(SignInActivity::class.java)
        signIn.findViewById<EditText>(R.id.et_username)!!.setText(user)
        signIn.findViewById<EditText>(R.id.et_password)!!.setText(password)
        // Returns without waiting. Callers follow the screens or toasts the click leads to.
        signIn.findViewById<View>(R.id.btn_sign_in)!!.performClick()
        return signIn
    }

    /** Sign-in, then the sync screen runs to the module grid. */
    private fun signInAndSync(user: String, password: String): GridMainActivity {
        signIn(user, password)
        follow(CheckUpdatesActivity::class.java)
        return follow(GridMainActivity::class.java)
    }

    /** Pages through the grid to the cell of this module and taps it. */
    private fun tapModule(grid: Activity, name: String) {
        // A lambda, so each call searches the current view tree again after the pager moves.
        val cell = { views(grid.window.decorView).firstOrNull { (it.tag as? GridItem)?.name == name } }
        idleUntil("grid cells") { views(grid.window.decorView).any { it.tag is GridItem } }
        // Cells on pages not yet shown may be missing from the tree. Pages are therefore selected
        // one at a time, idling after each, until the cell appears. If no page has it, !! fails
        // the test.
        val pager = views(grid.window.decorView).filterIsInstance<android.support.v4.view.ViewPager>().first()
        for (page in 0 until pager.adapter!!.count) {
            if (cell() != null) break
            pager.currentItem = page
            shadowOf(Looper.getMainLooper()).idle()
        }
        cell()!!.performClick()
    }

    /** Clicks the list row whose adapter item shows this text. */
    private fun listRow(a: Activity, text: String) {
        idleUntil("row $text") { views(a.window.decorView).filterIsInstance<ListView>().any { rowOf(it, text) >= 0 } }
        val list = views(a.window.decorView).filterIsInstance<ListView>().first { rowOf(it, text) >= 0 }
        val row = rowOf(list, text)
        // The click passes a freshly built row view with the row's position and adapter id, so it
        // also works for rows not laid out on screen.
        list.performItemClick(list.adapter.getView(row, null, list), row, list.adapter.getItemId(row))
    }

    /**
     * Builds each row's view through the adapter and looks for a TextView with exactly this text.
     * It returns -1 when none matches, and a missing adapter counts as no rows.
     */
    private fun rowOf(list: ListView, text: String) = (0 until (list.adapter?.count ?: 0)).firstOrNull { i ->
        views(list.adapter.getView(i, null, list)).any { (it as? TextView)?.text?.toString() == text }
    } ?: -1

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun firstStartSignsInSyncsAndShowsTheServersVisibleModules() {
        val grid = signInAndSync("demo@example.com", "demo1234")
        assertTrue(prefs.getString("session_id", "").isNotEmpty())
        assertEquals("NO", prefs.getString("has_update", ""))
        // the sync filled the tables and downloaded the file it lists
        assertEquals(3, app.contentResolver.query(PeldarelContract.TechSpec.buildUri(), null, null, null, null)!!.use { it.count })
        app.contentResolver.query(PeldarelContract.File.buildUri(), null, null, null, null)!!.use {
            assertEquals(1, it.count); it.moveToFirst()
            assertEquals(1, it.getInt(it.getColumnIndexOrThrow("f_download")))
            // f_download of 1 together with a non-empty file at _data shows that the listed file
            // was fetched and stored.
            assertTrue(File(it.getString(it.getColumnIndexOrThrow("_data"))).length() > 0)
        }
        idleUntil("grid cells") { texts(grid).contains("Technical Specification") }
        // The grid must show the visible module's name and have no cell for CHATE.
        assertFalse(texts(grid).contains("CHATE"))
        // each tile's placeholder label fits the tile's width, and no tile covers a module's name
        fun rect(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
        val names = views(grid.window.decorView).filter { it.id == R.id.txtGridItem }.map(::rect)
        var labels = 0
        for (tile in views(grid.window.decorView).filterIsInstance<SquareImageView>()) {
            // A tile's visible rectangle must not intersect any module name's rectangle.
            assertTrue(names.none { Rect.intersects(it, rect(tile)) })
            // Each tile is drawn into a bitmap of its own size through a Canvas that checks every
            // drawText width against the tile's width.
            tile.draw(object : Canvas(Bitmap.createBitmap(tile.width, tile.height, Bitmap.Config.ARGB_8888)) {
                override fun drawText(text: String, x: Float, y: Float, paint: Paint) =
                    assertTrue(text, paint.measureText(text) <= tile.width).also { labels++ }
            })
        }
        // labels counts the checked drawText calls. It must be above zero, so the test cannot pass
        // with no label drawn.
        assertTrue(labels > 0)
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysOnSignIn() {
        val signIn = signIn("demo@example.com", "wrong-password")
        idleUntil("error toast") { ShadowToast.getTextOfLatestToast() == "Invalid login ID or password" }
        assertFalse(signIn.isFinishing)
        // The app must not move on: the sign-in screen keeps running and no activity is started.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun offlineWithCachedCredentialsOpensTheGrid() {
        // The preferences describe an earlier registered, logged-in user with stored credentials.
        prefs.putBoolean("first_time", false); prefs.putBoolean("registered", true); prefs.putInt("version_code", 1)
        prefs.putString("email", "demo@example.com"); prefs.putString("password", "demo1234"); prefs.putBoolean("logged_in", true)
        // The connectivity shadow reports no active network, so the flow runs offline: the sign-in
        // screen's dialog is accepted and the grid must start.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        startup()
        follow(SignInActivity::class.java)
        clickPositive()
        started(GridMainActivity::class.java)
    }

    /** Registered over WiFi, where the platform shows every app the same MAC; the device id sent is the device's ANDROID_ID. */
    @Test
    fun aNewAccountRegistersOnTheProfileScreenThenSignsIn() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // The active network is marked as WiFi and ANDROID_ID is given a known value. The last
        // assertion checks that device_id holds that value.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1c2a9b0e7d3c46")
        startup()
        follow(SignInActivity::class.java).findViewById<View>(R.id.btn_new_account)!!.performClick()
        clickPositive()
        val profile = follow(ProfileActivity::class.java)
        val rows = profile.resources.getStringArray(R.array.settings_profile_menu_desc)
        // Rows are chosen by index into settings_profile_menu_desc, so reordering that array
        // changes which field gets each value. Each row opens an edit dialog that is accepted with
        // the positive button.
        for ((row, value) in listOf(2 to "Nora", 1 to "Lim", 3 to "nora@example.com", 5 to "+65 8111 2222",
                6 to "Lim Cooling", 7 to "3 Ubi Road")) {
            listRow(profile, rows[row])
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.alert_d_edit_text)!!.setText(value)
            clickPositive()
        }
        // Row 4 opens a dialog with separate new-password and confirmation fields, both set to the
        // same text.
        listRow(profile, rows[4])
        val pw = ShadowDialog.getLatestDialog() as AlertDialog
        pw.findViewById<EditText>(R.id.alert_d_edit_new_password)!!.setText("nora12345")
        pw.findViewById<EditText>(R.id.alert_d_edit_confirm_password)!!.setText("nora12345")
        clickPositive()
        // Row 11 opens a choice list. Position and id 6 are passed to the item click.
        listRow(profile, rows[11])
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 6, 6) // Singapore
        // The checkbox must be ticked before register. The flow then reaches the sync screen, and
        // the stored flags confirm the registration.
        profile.findViewById<android.widget.CheckBox>(R.id.a_settings_cb)!!.isChecked = true
        profile.findViewById<View>(R.id.a_settings_btn_register)!!.performClick()
        started(CheckUpdatesActivity::class.java)
        assertTrue(prefs.getBoolean("registered"))
        assertTrue(prefs.getString("session_id", "").isNotEmpty())
        assertEquals("5f1c2a9b0e7d3c46", prefs.getString("device_id", ""))
    }

    @Test
    fun aRegisteredUserWithoutAStoredPasswordConvertsThenSignsIn() {
        // A registered user with a user_id but no stored password must be sent by startup to
        // ConvertUserActivity.
        prefs.putBoolean("first_time", false); prefs.putBoolean("registered", true); prefs.putInt("version_code", 1)
        prefs.putString("user_id", "1002")
        startup()
        val convert = follow(ConvertUserActivity::class.java)
        convert.findViewById<EditText>(R.id.et_password)!!.setText("fresh-pass1")
        convert.findViewById<EditText>(R.id.et_confirm_password)!!.setText("fresh-pass1")
        convert.findViewById<View>(R.id.btn_change)!!.performClick()
        started(SignInActivity::class.java)
        // The new password is stored, and signing in with it must reach the sync screen.
        assertEquals("fresh-pass1", prefs.getString("password", ""))
        signIn("tech@example.com", "fresh-pass1")
        started(CheckUpdatesActivity::class.java)
    }

    @Test
    fun aGridTapOpensTheModuleScreenThroughScrMap() {
        val grid = signInAndSync("demo@example.com", "demo1234")
        tapModule(grid, "techspec")
        // Res.SCR_MAP maps each module name to its screen class. The started intent must carry the
        // module name and its display name as extras.
        val intent = started(Res.SCR_MAP["techspec"]!!)
        assertEquals("techspec", intent.getStringExtra("acl_module"))
        assertEquals("Technical Specification", intent.getStringExtra("menu_disp_name"))
    }

    @Test
    fun aLimitedModuleWithoutPermissionPostsAnAccessRequest() {
        val grid = signInAndSync("tech@example.com", "tech5678")
        tapModule(grid, "blawar")
        // For this user, the module screen is built and then starts RequestActivity. Sending the
        // request finishes that screen.
        follow(Res.SCR_MAP["blawar"]!! as Class<Activity>)
        val request = follow(RequestActivity::class.java)
        request.findViewById<View>(R.id.btn_request)!!.performClick()
        idleUntil("request sent") { request.isFinishing }
        assertEquals("Your request for access has been sent.", ShadowToast.getTextOfLatestToast())
        // ModuleUtils must report the module's request status as REQUESTED.
        assertEquals("REQUESTED", ModuleUtils.queryRequestStatus(app, "blawar"))
    }

    @Test
    fun aBookmarkedModuleShowsFirstAndInTheBookmarkScreen() {
        val grid = signInAndSync("demo@example.com", "demo1234")
        tapModule(grid, "usefullinks")
        val module = follow(Res.SCR_MAP["usefullinks"]!! as Class<Activity>)
        // the options menu as the menu key opens it
        val menu = org.robolectric.fakes.RoboMenu(module).also { module.onCreateOptionsMenu(it) }
        // Selecting the bookmark item directly calls the same handler a menu tap would.
        module.onOptionsItemSelected(menu.findItem(R.id.menu_bookmark))
        // A new grid is built, and the first view tagged with a GridItem must be the bookmarked
        // module.
        val again = Robolectric.buildActivity(GridMainActivity::class.java, Intent(app, GridMainActivity::class.java)).setup().get()
        idleUntil("bookmarked cell first") {
            views(again.window.decorView).mapNotNull { (it.tag as? GridItem)?.name }.firstOrNull() == "usefullinks"
        }
        again.findViewById<View>(R.id.ab_bookmark)!!.performClick()
        val bookmarks = follow(GridBookmarkActivity::class.java)
        idleUntil("bookmark cell") { texts(bookmarks).contains("Useful Links") }
    }

    @Test
    fun theSettingsListOpensItsEntriesAndItsDataSyncSyncsAgain() {
        val grid = signInAndSync("demo@example.com", "demo1234")
        grid.findViewById<View>(R.id.ab_setting)!!.performClick()
        val settings = follow(SettingsActivity::class.java)
        listRow(settings, "Profile")
        started(ProfileActivity::class.java)
        listRow(settings, "Data Sync")
        val sync = follow(DataSyncActivity::class.java)
        // last_sync is set to a 2010 value so the final check can tell it was rewritten.
        prefs.putString("last_sync", "2010-01-01 00:00:00")
        views(sync.window.decorView).first { (it as? android.widget.Button)?.text == "Synchronise now" }.performClick()
        val checking = follow(CheckUpdatesActivity::class.java)
        idleUntil("sync done") { checking.isFinishing }
        // The sync screen must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(checking).resultCode)
        assertFalse(prefs.getString("last_sync", "").startsWith("2010"))
    }

    /** The download library reports a lost connection and the queue's end on its own thread; the sync screen answers both on the main thread. */
    @Test
    fun downloadReportsFromTheLibrarysThreadAreAnsweredOnTheMainThread() {
        // Without the storage permission the screen waits for it and starts no sync of its own.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // For each report, a new screen is built and the report is called on a separate thread.
        // Any throwable is kept so the main thread can assert it was null.
        for (report in listOf<(CheckUpdatesV2Activity) -> Unit>({ it.connectionLost(1) }, { it.onDownloadQueueCompleted() })) {
            val check = Robolectric.buildActivity(CheckUpdatesV2Activity::class.java).setup().get()
            var error: Throwable? = null
            Thread { try { report(check) } catch (e: Throwable) { error = e } }.apply { start(); join() }
            assertEquals(null, error)
            // Right after the report the screen has not finished. Only when started runs the main
            // looper does the grid start and the screen finish, so the report's handling waits for
            // the main thread.
            assertFalse(check.isFinishing)
            started(GridMainActivity::class.java)
            assertTrue(check.isFinishing)
        }
    }

    /** A second lost connection, and the queue's end after the cancel, open no second grid. */
    @Test
    fun aCancelledSyncOpensTheGridOnceWhateverReportsFollow() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val check = Robolectric.buildActivity(CheckUpdatesV2Activity::class.java).setup().get()
        // Both lost connections and the queue's end are reported on the main thread before the
        // looper is idled.
        check.connectionLost(1)
        check.connectionLost(2)
        check.onDownloadQueueCompleted()
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence drains every started intent until null, and exactly one of them may be
        // the grid.
        assertEquals(1, generateSequence { shadowOf(app).nextStartedActivity }.count { it.component?.className == GridMainActivity::class.java.name })
    }

    @Test
    fun aPushMessageOpensTheMessageScreen() {
        C2DMMessageReceiver().onReceive(app, Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Service bulletin"))
        // The receiver must post exactly one notification. Its content intent opens MainActivity,
        // which must go on to start MessageActivity.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, open).setup()
        started(MessageActivity::class.java)
    }

    @Test
    fun aSecondPushMessageOpensWithItsOwnText() {
        for (text in listOf("Service bulletin", "Price list update"))
            C2DMMessageReceiver().onReceive(app, Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", text))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // Two messages leave a single notification, and its intent carries the second message's
        // text.
        assertEquals("Price list update", shadowOf(notification.contentIntent).savedIntent.getStringExtra("message"))
    }

    @Test
    fun aConfirmationDifferingInLetterCaseIsRefused() {
        prefs.putBoolean("first_time", false); prefs.putBoolean("registered", true); prefs.putInt("version_code", 1)
        startup()
        val convert = follow(ConvertUserActivity::class.java)
        convert.findViewById<EditText>(R.id.et_password)!!.setText("fresh-pass1")
        convert.findViewById<EditText>(R.id.et_confirm_password)!!.setText("Fresh-Pass1")
        convert.findViewById<View>(R.id.btn_change)!!.performClick()
        // The confirmation differs from the password only in letter case, and the screen shows the
        // text_check_password_again toast.
        assertEquals(convert.getString(R.string.text_check_password_again), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anOfflineAccessRequestShowsAnErrorAndKeepsTheSession() {
        signInAndSync("tech@example.com", "tech5678")
        // With no active network info after sign-in, the request must fail.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val request = Robolectric.buildActivity(RequestActivity::class.java,
            Intent(app, RequestActivity::class.java).putExtra("acl_module", "blawar")).setup().get()
        request.findViewById<View>(R.id.btn_request)!!.performClick()
        val error = request.getString(R.string.text_error_retry)
        // The wait also ends on a showing dialog, so that outcome stops the loop at once. The
        // assertion that follows still requires the error toast.
        idleUntil("request answered") {
            ShadowToast.getTextOfLatestToast() == error || (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true
        }
        assertEquals(error, ShadowToast.getTextOfLatestToast())
        // The failed request must leave logged_in set.
        assertTrue(prefs.getBoolean("logged_in"))
    }

    @Test
    fun a102AnswerEndsTheSessionAndReturnsToSignIn() {
        signInAndSync("tech@example.com", "tech5678")
        // After /__expire, the request's answer must bring up a dialog. Accepting it returns to
        // sign-in and clears logged_in.
        post("/__expire")
        val request = Robolectric.buildActivity(RequestActivity::class.java,
            Intent(app, RequestActivity::class.java).putExtra("acl_module", "blawar")).setup().get()
        request.findViewById<View>(R.id.btn_request)!!.performClick()
        idleUntil("session dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        clickPositive()
        started(SignInActivity::class.java)
        assertFalse(prefs.getBoolean("logged_in"))
    }
}

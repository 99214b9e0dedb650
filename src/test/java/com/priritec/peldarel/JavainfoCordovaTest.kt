/*
 * Checks that the Cordova tool screens load their web pages and that the plugin's page actions
 * reach the app. Each test signs in and syncs through JavainfoSession, then opens tools from the
 * module grid by name or starts two tool activities from explicit intents. loadedUrl waits for a
 * screen's WebView to be asked to load and then ends that load itself, so each screen here goes
 * through it right after opening. The action test calls the plugin's execute with an action name
 * and JSON arguments, and collects the success messages in a callback.
 */
package com.priritec.peldarel

import android.content.Intent
import android.webkit.WebView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.R
import com.priritec.common.ui.BaseCordovaActivity
import com.priritec.peldarel.JavainfoSession.find
import com.priritec.peldarel.JavainfoSession.idleUntil
import com.priritec.peldarel.JavainfoSession.latestToast
import com.priritec.peldarel.JavainfoSession.openModule
import com.priritec.peldarel.JavainfoSession.signInAndSync
import com.priritec.peldarel.JavainfoSession.start
import com.priritec.peldarel.ui.phone.p4.HybridVrv4Activity
import com.priritec.peldarel.ui.phone.p4.MatchUpActivity
import org.apache.cordova.CallbackContext
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The Cordova tools: each loads its page, and the pages' PeldarelWeb actions (toast, sharing) run. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h2000dp")
class JavainfoCordovaTest {
    /** The page that [screen]'s WebView loads, which then finishes loading as on a device: Robolectric's WebView
     *  never ends a load, and Cordova's load timeout would show its error dialog 20 s later, in another test. */
    private fun loadedUrl(screen: android.app.Activity): String {
        // find walks the decor view depth first and throws "view not found" if the screen has no
        // WebView.
        val web = find(screen.window.decorView) { it is WebView } as WebView
        // idleUntil runs the main looper until a load has been asked for, and fails with "timed
        // out" after its 15 s default.
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        val url = shadowOf(web).lastLoadedUrl
        // Started is reported before finished, the order a real load reports them in.
        shadowOf(web).webViewClient.run { onPageStarted(web, url, null); onPageFinished(web, url) }
        return url
    }

    @Test
    fun eachToolLoadsItsPage() {
        val grid = signInAndSync()
        // Keys are module names of grid cells, and values are URL tails, because only endsWith is
        // checked: any URL ending in "www/index.html#app/dipswitch" passes for dipswitchsi.
        val pages = mapOf(
            "dipswitchsi" to "www/index.html#app/dipswitch",
            "electriccc" to "www/index.html#app/electricity/",
            "ductulator" to "www/index.html#app/duct",
            "partlistinfo" to "www/index.html#app/part_list/SGP/EN",
            "warrcheckv2" to "www/index.html#app/warranty_checker/SGP/EN",
            "warrchecksaas" to "www_df/index.html#/app/we_login",
            "heatload" to "/equip_heatload/#/app/heatload")
        for ((module, page) in pages) {
            // Every module opens from the same grid activity, and openModule pages through its
            // ViewPager until it finds the cell with that name.
            val url = loadedUrl(openModule(grid, module))
            assertTrue("$module: $url", url.endsWith(page))
        }
        for ((cls, page) in listOf(HybridVrv4Activity::class.java to "www/index.html#app/vrv4",
                MatchUpActivity::class.java to "www_df/index.html#/app/matchup/")) {
            // These two screens are started from explicit intents, not from grid cells.
            assertTrue(loadedUrl(start(Intent(JavainfoSession.app, cls))).endsWith(page))
        }
    }

    @Test
    fun pageActionsToastAndShare() {
        val tool = openModule(signInAndSync(), "dipswitchsi") as BaseCordovaActivity
        loadedUrl(tool)
        val plugin = tool.plugin
        val shared = mutableListOf<String>()
        // Only success(String) is overridden, so shared collects just the messages the plugin
        // sends back as success.
        val callback = object : CallbackContext("1", null) {
            override fun success(message: String) { shared += message }
        }
        plugin.execute("toast", JSONArray(listOf("Dip switch settings")), callback)
        // The toast's text is the first argument of the toast action.
        idleUntil { latestToast() == "Dip switch settings" }

        plugin.execute("enableSharing", JSONArray(listOf("true")), callback)
        (tool as com.priritec.peldarel.ui.phone.p4.DipswitchActivity).onContextDialogItemClicked(null, null, 0, 2001)
        // The context menu item reaches the page as a "shareEmail" success message, which is the
        // last one recorded.
        assertEquals("shareEmail", shared.last())
        plugin.execute("shareEmail", JSONArray(listOf("Dip switch settings", "<p>Dip switch settings</p>")), callback)
        // shareEmail asks for a chooser, and the chooser's wrapped intent carries the first
        // argument as the e-mail subject.
        val chooser = shadowOf(tool).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Dip switch settings", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}

package com.peldarel.merchant.android.moduleview

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.peldarel.merchant.android.AppDriver
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** Signs in on the stand-in server (fresh seed) and builds a module's intent the way openModule does. */
internal object ReferenceModules {
    val app: android.app.Application get() = ApplicationProvider.getApplicationContext()

    fun signIn() {
        StandInServer.ensureRunning()
        (URL("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100/__reset").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; responseCode; disconnect()
        }
        var done = false
        CoreAPI().login("demo@example.com", "demo1234", { done = true }, { throw it })
        AppDriver.idleUntil { done && AppViewModel.loginData != null }
    }

    inline fun <reified A : Activity> intent(displayName: String, moduleID: String, vararg keyValues: Pair<String, String>) =
        Intent(app, A::class.java).putExtra("displayName", displayName).putExtra("moduleID", moduleID).apply {
            keyValues.forEach { putExtra(it.first, it.second) }
        }

    /** Waits until [text] shows (lists fill from the server). */
    fun ComposeTestRule.awaitText(text: String, substring: Boolean = false) =
        waitUntil(60000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /** The app bar's action button: a clickable node with no text and no description. */
    val appBarAction: SemanticsMatcher =
        hasClickAction() and !hasContentDescription("Back", substring = true) and
            SemanticsMatcher("has no text") { node -> node.config.none { it.key.name == "Text" || it.key.name == "EditableText" } }

    /** The activity the app asked to start last, with what it was asked to show. */
    fun startedIntent(): Intent? = shadowOf(app).nextStartedActivity

    /** The view model an activity of the scenario holds (lists arrive from the server). */
    inline fun <reified V : androidx.lifecycle.ViewModel> activityVm(scenario: androidx.test.core.app.ActivityScenario<*>): V {
        var vm: V? = null
        scenario.onActivity { vm = androidx.lifecycle.ViewModelProvider(it as androidx.activity.ComponentActivity)[V::class.java] }
        return vm!!
    }
}

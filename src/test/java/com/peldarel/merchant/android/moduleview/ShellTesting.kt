package com.peldarel.merchant.android.moduleview

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.peldarel.merchant.android.AppDriver
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** What the shell's tests share: a fresh stand-in server, the app's own start, the screens it opens next. */
object ShellTesting {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun resetServer() {
        StandInServer.ensureRunning()
        (URL("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100/__reset").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; outputStream.close(); check(responseCode == 200); disconnect()
        }
    }

    private val open = mutableListOf<ActivityScenario<Activity>>()

    /** Ends the activities a test started. */
    fun finish() = open.onEach { it.close() }.clear()

    /** Starts the launcher activity, as the home screen of a device does. */
    fun launch() {
        open.clear()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Starts an activity; one started on a cleared task ends the ones before it. */
    private fun start(intent: Intent) {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) open.onEach { it.close() }.clear()
        open += ActivityScenario.launch(intent)
    }

    /** Waits until the app asks for another activity, starts it and returns the intent it asked with. */
    fun ComposeTestRule.nextActivity(): Intent {
        until { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        start(intent)
        waitForIdle()
        return intent
    }

    fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
        until { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /** Runs the main looper (where the app's network replies arrive) until [done] holds. */
    fun until(done: () -> Boolean) = AppDriver.idleUntil(done = done)

    /** Types into the screen's text fields, in their order on the screen (null leaves one as it is). */
    fun ComposeTestRule.type(vararg texts: String?) =
        texts.forEachIndexed { i, text -> text?.let { onAllNodes(hasSetTextAction())[i].performTextReplacement(it) } }

    /** Replaces the text of the field that shows [old]. */
    fun ComposeTestRule.retype(old: String, new: String) =
        onNode(hasSetTextAction() and hasText(old)).performTextReplacement(new)

    /** Signs in from the sign-in screen the launcher leads to, and opens home once its modules are in. */
    fun ComposeTestRule.signIn(email: String = "demo@example.com", password: String = "demo1234"): Intent {
        launch()
        nextActivity()
        type(email, password)
        onNodeWithText("Sign in").performClick()
        return nextActivity().also { until { !HomeModuleDefault.isApiLoading } }
    }
}

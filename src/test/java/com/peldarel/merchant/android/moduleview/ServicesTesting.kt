package com.peldarel.merchant.android.moduleview

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.peldarel.merchant.android.AppDriver
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.Module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** What the services part's tests share: a fresh stand-in server, a signed-in user, a module opened by openModule. */
object ServicesTesting {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    private val shown = mutableListOf<ActivityScenario<out Activity>>()

    /** Closes the activities the test opened, so no screen of it outlives the test. */
    fun closeShown() {
        shown.forEach { it.close() }
        shown.clear()
    }

    /** Seeds the server again and signs in as the app does (CoreAPI.login keeps the session). */
    fun signedIn(user: String = "demo@example.com", password: String = "demo1234") {
        StandInServer.ensureRunning()
        post("/__reset", "")
        AppViewModel.clearSession()
        CoreAPI().login(user, password, {}, {})
        AppDriver.idleUntil { AppViewModel.loginData != null }
    }

    /** An activity to open modules from, as the home grid does. */
    fun home(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Opens [module] as the home grid does (openModule), and shows the activity it asks for. */
    fun <A : Activity> ComposeTestRule.open(activity: Class<A>, module: String, displayName: String): ActivityScenario<A> {
        val home = home()
        check(openModule(Module(name = module, displayName = displayName), home))
        return show(activity, home)
    }

    /** Shows the activity [from] asked for last, which must be [activity]. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> ComposeTestRule.show(activity: Class<A>, from: Activity): ActivityScenario<A> {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component!!.className == activity.name) { "${intent.component} opened" }
        return (ActivityScenario.launch<Activity>(intent) as ActivityScenario<A>).also { shown += it; waitForIdle() }
    }

    /** Waits for [text]; on a time-out the failure names the texts the screens show. */
    fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = try {
        AppDriver.idleUntil { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: IllegalStateException) {
        val shown = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { shown += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { shown += "[${it.text}]" }
            node.children.forEach { walk(it) }
        }
        onAllNodes(isRoot()).fetchSemanticsNodes().forEach { walk(it) }
        throw AssertionError("no \"$text\" among $shown")
    }

    fun ComposeTestRule.click(text: String, substring: Boolean = false) {
        waitForIdle()
        // A lazy list composes only the rows in view: it is scrolled to the text first.
        if (!has(text, substring)) onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach {
            runCatching { onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(hasText(text, substring)) }
        }
        waitForText(text, substring)
        // Nodes below the fold of a scrolling screen are scrolled to first, where there is a scroller.
        onAllNodesWithText(text, substring)[0].apply { runCatching { performScrollTo() } }.performClick()
        waitForIdle()
    }

    /** Types into the screen's [index]th text field. */
    fun ComposeTestRule.typeInto(index: Int, text: String) {
        onAllNodes(hasSetTextAction())[index].performScrollTo().performTextReplacement(text)
        waitForIdle()
    }

    fun ComposeTestRule.has(text: String, substring: Boolean = false) =
        onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()

    /** Waits until the app asks for another activity; returns the intent it asked with (nothing is started). */
    fun ComposeTestRule.nextStarted(): Intent {
        var intent: Intent? = null
        AppDriver.idleUntil { waitForIdle(); if (intent == null) shown.last().onActivity { intent = shadowOf(it).nextStartedActivity }; intent != null }
        return intent!!
    }

    /** A raw form post to the stand-in server; returns its reply. */
    fun post(path: String, form: String): String =
        (URL("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:${StandInServer.PORT}$path").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
            inputStream.use { it.readBytes().decodeToString() }.also { disconnect() }
        }
}

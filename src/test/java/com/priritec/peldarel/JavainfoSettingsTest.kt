/*
 * Drives the settings list from a signed-in, synced module grid. Each test reaches one entry
 * through openSetting, acts on the screen that entry opens, and checks the result through the
 * latest toast, the preferences read by prefs, the activity started next, or the data loaded into
 * a web view. openSetting must come first in every test: it signs in, taps the grid's settings
 * button and follows two screen starts in order. The bundled terms screen is the one screen here
 * started directly by intent rather than from the list.
 */
package com.priritec.peldarel

import android.app.Activity
import android.content.Intent
import android.widget.CheckedTextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.R
import com.priritec.common.util.SharedPrefHelper
import com.priritec.peldarel.JavainfoSession.answerDialog
import com.priritec.peldarel.JavainfoSession.clickRow
import com.priritec.peldarel.JavainfoSession.find
import com.priritec.peldarel.JavainfoSession.idleUntil
import com.priritec.peldarel.JavainfoSession.latestToast
import com.priritec.peldarel.JavainfoSession.next
import com.priritec.peldarel.JavainfoSession.signInAndSync
import com.priritec.peldarel.JavainfoSession.start
import com.priritec.peldarel.JavainfoSession.texts
import com.priritec.peldarel.ui.phone.SignInActivity
import com.priritec.peldarel.ui.phone.settings.TncActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The settings list's screens: language, notifications, terms (server and bundled), feedback and profile. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h2000dp")
class JavainfoSettingsTest {
    /**
     * Signs in and syncs, taps the grid's settings button, then taps the row labelled name and
     * returns the screen that row starts. Each next call takes the screen started from the one it
     * is given, so the two calls must stay in this order. A missing start makes !! throw, which
     * fails the test.
     */
    private fun openSetting(name: String): Activity {
        val grid = signInAndSync()
        grid.findViewById<android.view.View>(R.id.ab_setting)!!.performClick()
        val settings = next(grid)!!
        clickRow(settings.window.decorView, name)
        return next(settings)!!
    }

    /**
     * A getter, so each use reads the application JavainfoSession.app holds at that moment.
     */
    private val prefs get() = SharedPrefHelper.getInstance(JavainfoSession.app)

    @Test
    fun languageSwitchesTheNextScreensLocale() {
        val language = openSetting("Display Language")
        clickRow(language.window.decorView, "Chinese")
        // Choosing a language starts the sign-in screen. The locale is checked in that screen's
        // configuration, not the language screen's, so the switch must reach screens started
        // afterwards.
        val signIn = next(language)!!
        assertTrue(signIn is SignInActivity)
        assertEquals("zh", signIn.resources.configuration.locales[0].language)
    }

    @Test
    fun notificationsTurnOff() {
        val screen = openSetting("Notification Setting")
        val box = screen.findViewById<CheckedTextView>(R.id.ctext1)!!
        // The box must start checked, so one click turns notifications off. The read defaults to
        // true, so the assertion fails if the click stored nothing.
        assertTrue(box.isChecked)
        box.performClick()
        assertFalse(prefs.getBoolean("notification", true))
    }

    @Test
    fun termsFromTheServerAndBundled() {
        val server = openSetting("Terms and Conditions")
        val web = server.findViewById<android.webkit.WebView>(R.id.webview)
        // The server's terms arrive asynchronously. The wait ends once the web view's last
        // loadDataWithBaseURL data contains the heading. No load yet, or null data, counts as not
        // done.
        idleUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Terms and Conditions") == true }
        val bundled = start(Intent(JavainfoSession.app, TncActivity::class.java))
        // Passing needs at least one text longer than 40 characters, which rules out a screen
        // holding only short labels.
        assertTrue(texts(bundled.window.decorView).any { it.length > 40 })
    }

    @Test
    fun feedbackIsPostedAndAnEmptyEmailRefused() {
        val feedback = openSetting("Feedback")
        feedback.findViewById<android.widget.EditText>(R.id.et_remarks)!!.setText("The app works well")
        // The row showing the current address opens an edit dialog, and answering it with an empty
        // string makes Send show the verify-input toast.
        clickRow(feedback.window.decorView, "demo@example.com")
        answerDialog(R.id.alert_d_edit_text, "")
        find(feedback.window.decorView) { it is android.widget.Button && it.text == "Send" }.performClick()
        assertEquals(feedback.getString(R.string.text_verify_input), latestToast())
        // The second try reaches the same dialog through the row's "E-mail" text and enters a
        // valid address.
        clickRow(feedback.window.decorView, "E-mail")
        answerDialog(R.id.alert_d_edit_text, "demo@example.com")
        find(feedback.window.decorView) { it is android.widget.Button && it.text == "Send" }.performClick()
        // Waiting for the screen to finish means the post has been answered before the toast is
        // compared.
        idleUntil { feedback.isFinishing }
        assertEquals(feedback.getString(R.string.text_api_post_ok), latestToast())
    }

    @Test
    fun profileShowsTheUserAndSavesChanges() {
        val profile = openSetting("Profile")
        assertTrue(texts(profile.window.decorView).contains("Tan Aircon Services"))
        clickRow(profile.window.decorView, "Tan Aircon Services")
        answerDialog(R.id.alert_d_edit_text, "Tan Aircon Pte Ltd")
        find(profile.window.decorView) { it.id == R.id.a_settings_btn_register }.performClick()
        idleUntil { profile.isFinishing }
        assertEquals(profile.getString(R.string.text_saved_sucessfully), latestToast())
        // The stored company_name must hold the edited value, so the save reached the preferences
        // and not only the screen.
        assertEquals("Tan Aircon Pte Ltd", prefs.getString("company_name", ""))
    }
}

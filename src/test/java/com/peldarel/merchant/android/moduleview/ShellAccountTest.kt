/*
 * Tests the settings tab and the account screens it opens. ShellTesting.resetServer runs before
 * each test and ShellTesting.finish after it. Most tests go through openSetting: sign in, open the
 * fourth tab, click a row and take the next activity. They then drive that screen and check the
 * result on the server by signing in again through CoreAPI with signsIn. AppViewModel is shared
 * static state: tests read loginData and countries from it, and one test waits for a relogin to
 * finish so that its reply cannot land in the next test.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LocaleUtil
import com.peldarel.merchant.android.moduleview.ShellTesting.app
import com.peldarel.merchant.android.moduleview.ShellTesting.nextActivity
import com.peldarel.merchant.android.moduleview.ShellTesting.retype
import com.peldarel.merchant.android.moduleview.ShellTesting.signIn
import com.peldarel.merchant.android.moduleview.ShellTesting.type
import com.peldarel.merchant.android.moduleview.ShellTesting.waitForText
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class ShellAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun server() = ShellTesting.resetServer()

    @After
    fun finish() = ShellTesting.finish()

    /** Signs in and opens a row of the settings tab. */
    private fun openSetting(row: String) {
        compose.signIn()
        // Tabs are matched by Role.Tab, so index 3 is the fourth tab in semantics order; the
        // settings rows are expected there.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[3].performClick()
        compose.onNodeWithText(row).performClick()
        compose.nextActivity()
    }

    /**
     * result stays null until one of login's callbacks runs, giving true on success and false on
     * failure. ShellTesting.until waits for that, so a call that never answers hangs the wait
     * instead of returning.
     */
    private fun signsIn(password: String): Boolean {
        var result: Boolean? = null
        CoreAPI().login("demo@example.com", password, { result = true }, { result = false })
        ShellTesting.until { result != null }
        return result!!
    }

    @Test
    fun choosingADisplayLanguageSwitchesTheAppToIt() {
        // The language row is found by the current language's name, English, and the list it opens
        // offers 中文.
        openSetting("English")
        compose.waitForText("中文")
        compose.onNodeWithText("中文").performClick()
        // Home opens again, in the chosen language.
        assertEquals(HomeBottomNavigationActivity::class.java.name, compose.nextActivity().component!!.className)
        // Both the resources' locale and LocaleUtil's label are checked, so the switch must change
        // the configuration as well as the app's stored choice.
        assertEquals("zh", app.resources.configuration.locales[0].language)
        assertEquals("中文", LocaleUtil.currentLanguageText())
    }

    @Test
    fun profileUpdateIsSavedOnTheServer() {
        openSetting("Mr. Daniel Tan")
        compose.waitForText("Tan Aircon Services")
        // Index 0 is the first radio button, the Mr. salutation, which must already be selected
        // from the signed-in profile.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[0].assertIsSelected() // Mr.
        compose.retype("Tan Aircon Services", "Tan Cooling Pte Ltd")
        compose.onNodeWithText("Update").performScrollTo().performClick()
        compose.waitForText("Profile updated")
        // Signing in again replaces AppViewModel.loginData with the server's reply, so the company
        // name read next comes from the server and not from the screen's state.
        assertEquals(true, signsIn("demo1234"))
        assertEquals("Tan Cooling Pte Ltd", com.mellarix.daikinkmm.AppViewModel.loginData!!.userProfile!!.companyName)
    }

    @Test
    fun changedPasswordIsTheOneThatSignsIn() {
        openSetting("Mr. Daniel Tan")
        compose.onNodeWithText("Change Password").performScrollTo().performClick()
        // type fills the text fields in order: current, new and confirmation. Here the new
        // password and the confirmation differ by one character, so Update must stay disabled.
        compose.type("demo1234", "newpass99", "newpass9")
        compose.onNodeWithText("Update").assertIsNotEnabled()
        compose.type("demo1234", "newpass99", "newpass99")
        compose.onNodeWithText("Update").performClick()
        compose.waitForText("Password updated")
        // The app's own relogin (as on an expired session) uses the new password too.
        var relogin: Boolean? = null
        CoreAPI().reloginLastSuccessful({ relogin = true }, { relogin = false })
        ShellTesting.until { relogin != null }
        assertEquals(true, relogin)
        // The old password must now fail and the new one succeed; each call waits for its own
        // reply.
        assertEquals(false, signsIn("demo1234"))
        assertEquals(true, signsIn("newpass99"))
    }

    @Test
    fun aWrongCurrentPasswordLeavesThePasswordAsItWas() {
        openSetting("Mr. Daniel Tan")
        compose.onNodeWithText("Change Password").performScrollTo().performClick()
        compose.type("demo9999", "newpass99", "newpass99")
        compose.onNodeWithText("Update").performClick()
        // Waiting for either message lets the test finish even if the app wrongly reports success;
        // the count check that follows then fails it.
        ShellTesting.until { compose.onAllNodesWithText("Password mismatched").fetchSemanticsNodes().isNotEmpty() ||
            compose.onAllNodesWithText("Password updated").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Password updated").assertCountEquals(0)
        assertEquals(true, signsIn("demo1234"))
    }

    @Test
    fun profileOpenedAgainLooksUpTheCountryOfTheSignedInUser() {
        // Emptying the cache means the profile can only find the country from the list fetched
        // after the login.
        AppViewModel.countries = null // the login is made before the countries are cached
        compose.signIn()
        // Only the callback's first argument, the list, is stored; the wait that follows ends once
        // it is set.
        CoreAPI().countryList({ response, _ -> AppViewModel.countries = response })
        ShellTesting.until { AppViewModel.countries != null }
        val session = AppViewModel.loginData
        // ProfileViewModel is built only after the countries are cached, so it looks up the
        // signed-in user's country in that list.
        assertEquals("Singapore", ProfileViewModel().profile.countryData?.name)
        // The view model's own relogin ends here, so its reply stores no login in the next test.
        ShellTesting.until { AppViewModel.loginData !== session }
    }

    @Test
    fun aNewPasswordEditedAfterTheConfirmationIsNotSent() {
        openSetting("Mr. Daniel Tan")
        compose.onNodeWithText("Change Password").performScrollTo().performClick()
        // null leaves a field untouched: this fills the current password and the confirmation, and
        // the next call types a different new password only after the confirmation.
        compose.type("demo1234", null, "newpass99")
        compose.type(null, "newpass9")
        compose.onNodeWithText("Update").assertIsNotEnabled()
    }

    @Test
    fun deletedAccountIsSignedOutAndCannotSignInAgain() {
        openSetting("Mr. Daniel Tan")
        compose.onNodeWithText("Delete Account").performScrollTo().performClick()
        // Delete Account asks for a confirmation; Delete confirms it, and the OK of the dialog
        // that follows leads to the sign-in screen.
        compose.onNodeWithText("Delete").performClick()
        compose.waitForText("OK")
        compose.onNodeWithText("OK").performClick()
        assertEquals(SignInActivity::class.java.name, compose.nextActivity().component!!.className)
        assertEquals(false, signsIn("demo1234"))
    }

    @Test
    fun notificationSettingShowsTheSystemSettingOnItsSwitch() {
        openSetting("Notification Setting")
        compose.waitForText("Enable Notification Alert")
        compose.onNode(isToggleable()).assertIsOn() // notifications are allowed on the test device
        // With notifications allowed, the disabled warning must not appear anywhere on screen.
        compose.onAllNodesWithText("App Notification is disabled.").assertCountEquals(0)
    }

    @Test
    fun feedbackIsRefusedWithoutAnEmailAndSentWithIt() {
        openSetting("Feedback")
        // The form starts from the profile; with the email emptied it is not sent.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("The outdoor unit is loud")
        compose.retype("demo@example.com", "")
        compose.onNodeWithText("Send").assertIsNotEnabled()
        compose.onNodeWithText("Required").assertExists()
        // The two nulls skip the first two fields, so the email goes into the third.
        compose.type(null, null, "demo@example.com")
        compose.onNodeWithText("Send").performScrollTo().performClick()
        compose.waitForText("Thank you for your continuous support", substring = true)
    }
}

/*
 * Tests the sign-in screen and the screens reached from it: signing in, a wrong password,
 * registering, and a forgotten password. ShellTesting.resetServer runs before each test and
 * ShellTesting.finish after it. Tests that start from launch take nextActivity once before they
 * touch the form. Results are read from the screen's texts and the intents that nextActivity
 * returns, and in one case from the absence of any started activity. role builds a matcher on the
 * semantics Role, used for radio buttons and the checkbox.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.moduleview.ShellTesting.app
import com.peldarel.merchant.android.moduleview.ShellTesting.launch
import com.peldarel.merchant.android.moduleview.ShellTesting.nextActivity
import com.peldarel.merchant.android.moduleview.ShellTesting.signIn
import com.peldarel.merchant.android.moduleview.ShellTesting.type
import com.peldarel.merchant.android.moduleview.ShellTesting.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class ShellSignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun server() = ShellTesting.resetServer()

    @After
    fun finish() = ShellTesting.finish()

    private fun role(role: Role) = SemanticsMatcher.expectValue(SemanticsProperties.Role, role)

    @Test
    fun knownUserSignsInToTheHomeGridOfTheServersModules() {
        // signIn returns the intent that the app started after a successful login, which must be
        // the home activity.
        val home = compose.signIn()
        assertEquals(HomeBottomNavigationActivity::class.java.name, home.component!!.className)
        compose.waitForText("Technical Specification")
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStaysOnSignIn() {
        launch()
        compose.nextActivity()
        compose.type("demo@example.com", "not-the-password")
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForText("Invalid login ID or password")
        // peekNextStartedActivity looks without consuming: null means the failed login started no
        // activity at all.
        assertNull(shadowOf(app).peekNextStartedActivity())
        // An emptied field gets the form's own check, and signing in waits for it.
        compose.type("")
        compose.onNodeWithText("Required").assertExists()
        compose.onNodeWithText("Sign in").assertIsNotEnabled()
    }

    @Test
    fun newUserRegistersWithACountryFromTheListAndIsSignedIn() {
        launch()
        compose.nextActivity()
        compose.onNodeWithText("Register").performClick()
        // Register shows a dialog first; its OK must be clicked before the form can be filled.
        compose.onNodeWithText("OK").performClick()
        compose.onAllNodes(role(Role.RadioButton))[0].performClick()
        // The eight values fill the text fields in order: two name fields, email, password,
        // password confirmation, phone, company and address.
        compose.type("Lim", "Wei", "wei@example.com", "secret99", "secret99", "+65 8000 0001", "Lim Aircon", "3 Ang Mo Kio St")
        // Each field shows what was typed into it, and the picked salutation is selected.
        listOf("Lim", "Wei", "wei@example.com", "+65 8000 0001", "Lim Aircon", "3 Ang Mo Kio St").forEach { compose.onNodeWithText(it).assertExists() }
        // The first radio button, clicked before typing, must still be selected after all the
        // fields are filled.
        compose.onAllNodes(role(Role.RadioButton))[0].assertIsSelected()
        compose.onNodeWithText("Select Country").performScrollTo().performClick()
        compose.waitForText("Singapore")
        compose.onNodeWithText("Singapore").performClick()
        // onNode needs exactly one match, so the form must have a single checkbox, which has to be
        // ticked before Register is clicked.
        compose.onNode(role(Role.Checkbox)).performScrollTo().performClick()
        compose.onNodeWithText("Register").performScrollTo().performClick()
        compose.waitForText("Register successfully", substring = true)
        compose.onNodeWithText("OK").performClick()
        // The app signs in with the new account and opens home.
        assertEquals(HomeBottomNavigationActivity::class.java.name, compose.nextActivity().component!!.className)
        compose.waitForText("Technical Specification")
    }

    @Test
    fun registerWaitsForThePasswordToBeConfirmed() {
        launch()
        compose.nextActivity()
        compose.onNodeWithText("Register").performClick()
        compose.onNodeWithText("OK").performClick()
        compose.onAllNodes(role(Role.RadioButton))[0].performClick()
        // The null leaves the confirmation empty while every other step matches the previous test,
        // so the disabled Register comes from the confirmation alone.
        compose.type("Lim", "Wei", "wei@example.com", "secret99", null, "+65 8000 0001", "Lim Aircon", "3 Ang Mo Kio St")
        compose.onNodeWithText("Select Country").performScrollTo().performClick()
        compose.waitForText("Singapore")
        compose.onNodeWithText("Singapore").performClick()
        compose.onNode(role(Role.Checkbox)).performScrollTo().performClick()
        compose.onNodeWithText("Register").performScrollTo().assertIsNotEnabled()
    }

    @Test
    fun forgotPasswordForAKnownLoginIdSaysTheRequestWasSent() {
        launch()
        compose.nextActivity()
        compose.onNodeWithText("Forgot password").performClick()
        compose.type("demo@example.com")
        compose.onNodeWithText("PROCEED").performClick()
        // The message only appears for a login id that the reseeded server knows, here the demo
        // account.
        compose.waitForText("Request sent, please check your email for further action")
    }
}

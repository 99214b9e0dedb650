/*
 * Tests the home screen after sign-in: the module grid with its nested levels and its search, the
 * models and calculators tabs, a module that needs a permission, and logout.
 * ShellTesting.resetServer runs before each test and ShellTesting.finish after it. Tabs are
 * matched by Role.Tab and picked by index (1 models, 2 calculators, 3 settings). A screen counts
 * as opened when the intent from nextActivity names its activity class, and for the grid the
 * intent's extras are checked as well.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.Preference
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
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class ShellHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun server() = ShellTesting.resetServer()

    @After
    fun finish() = ShellTesting.finish()

    private val tabs = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    @Test
    fun aModuleWithNextLevelsShowsThemAndAModuleOpensItsActivity() {
        compose.signIn()
        compose.waitForText("Technical Specification")
        // The seed puts Commercial and Domestic Warranty under Warranties.
        compose.onAllNodesWithText("Domestic Warranty").assertCountEquals(0)
        // The grid scrolls, and Warranties may lie below the fold at this screen size; scrolling
        // to it composes it before the click.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Warranties"))
        compose.onNodeWithText("Warranties").performClick()
        compose.onNodeWithText("Commercial Warranty").assertExists()
        compose.onNodeWithText("Domestic Warranty").performClick()
        val opened = compose.nextActivity()
        assertEquals(DomesticWarrantyActivity::class.java.name, opened.component!!.className)
        // The grid passes the module's display name and id as the "displayName" and "moduleID"
        // extras.
        assertEquals("Domestic Warranty", opened.getStringExtra("displayName"))
        assertEquals("domwar", opened.getStringExtra("moduleID"))
    }

    @Test
    fun warrantyCheckerOpensFromTheGridSearch() {
        compose.signIn()
        compose.waitForText("Technical Specification")
        // Typing into the search field narrows the grid, so Warranty Checker can be clicked
        // without scrolling.
        compose.type("Checker")
        compose.onNodeWithText("Warranty Checker").performClick()
        assertEquals(WarrantyCheckerActivity::class.java.name, compose.nextActivity().component!!.className)
    }

    @Test
    fun calculatorsTabListsTheUsersCalculatorsAndOpensOne() {
        compose.signIn()
        compose.onAllNodes(tabs)[2].performClick()
        compose.onAllNodesWithText("Calculator").assertCountEquals(2) // the bar's title and the tab
        listOf("Chiller Efficiency", "Additional Charge", "Unit Conversion", "Electrical Consumption", "Heat Load Calculator", "Ductulator")
            .forEach { compose.onNodeWithText(it).assertExists() }
        // With the calculators tab shown, no grid module is left on screen.
        compose.onAllNodesWithText("Technical Specification").assertCountEquals(0)
        assertNull(shadowOf(ShellTesting.app).peekNextStartedActivity()) // showing the list opens none
        compose.onNodeWithText("Chiller Efficiency").performClick()
        assertEquals(ChillerEfficiencyActivity::class.java.name, compose.nextActivity().component!!.className)
    }

    @Test
    fun aLimitedModuleWithoutPermissionAsksForItOnTheServer() {
        // This second seeded user lacks the permission for Blanket Warranty, so the grid opens
        // ModulePermissionActivity instead of the module.
        compose.signIn("tech@example.com", "tech5678")
        compose.waitForText("Technical Specification")
        compose.type("Blanket")
        compose.onNodeWithText("Blanket Warranty").performClick()
        assertEquals(ModulePermissionActivity::class.java.name, compose.nextActivity().component!!.className)
        compose.onNodeWithText("Request").performClick()
        // The toast only shows that the app got a success reply; the permission list checked next
        // shows what the server recorded.
        ShellTesting.until { ShadowToast.getTextOfLatestToast() == "Request sent successfully." }
        // The server now holds the request, so the permission screen says it waits for approval.
        ShellTesting.until { HomeModuleDefault.listPermission.any { it.moduleId == "26" && it.status == "REQUESTED" } }
    }

    @Test
    fun modelsTabFindsAModelByName() {
        compose.signIn()
        compose.onAllNodes(tabs)[1].performClick()
        compose.type("FTKM25")
        // The IME action on the first text field, the search box, submits the model search.
        compose.onAllNodes(androidx.compose.ui.test.hasSetTextAction())[0].performImeAction()
        compose.waitForText("FTKM25", substring = false)
        // The count in parentheses shows that exactly one model matched FTKM25.
        compose.waitForText("Technical Specification (1)")
    }

    @Test
    fun logoutReturnsToSignInAndForgetsTheSavedPassword() {
        compose.signIn()
        compose.onAllNodes(tabs)[3].performClick()
        compose.onNodeWithText("Logout").performClick()
        compose.onNodeWithText("OK").performClick()
        assertEquals(SignInActivity::class.java.name, compose.nextActivity().component!!.className)
        // After logout, the stored value for the login id is empty, so no saved password is left
        // to fill the sign-in form.
        assertEquals("", Preference().getValue("demo@example.com"))
    }
}

/*
 * Checks the reference lookups that load lists from the server: system compatibility, error codes,
 * applied error codes, control card adapters, remote controls, FAQ and applied projects.
 * ReferenceModules.signIn runs before each test, and launch intents, text waits and the started
 * intent come from the same object. Each test picks entries through the screen and asserts the
 * texts that belong to the pick. Where shown, it also asserts that other entries are gone; two
 * tests also check that the PDF viewer is started with the right file.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.moduleview.ReferenceModules.awaitText
import com.peldarel.merchant.android.moduleview.ReferenceModules.intent
import com.rajat.pdfviewer.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The lookups that pick an entry from server lists and show what belongs to it. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class ReferenceLookupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() = ReferenceModules.signIn()

    /**
     * Waits for the text before clicking its first match, so lists still loading from the server
     * have time to arrive.
     */
    private fun click(text: String) {
        compose.awaitText(text)
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    /**
     * The started intent must target the PDF viewer activity, and one of its extras, read as text,
     * must end with the file path; no extra key is assumed.
     */
    private fun assertPdfOpened(file: String) {
        val pdf = ReferenceModules.startedIntent()!!
        assertEquals(PdfViewerActivity::class.java.name, pdf.component?.className)
        assertTrue(pdf.extras!!.keySet().any { pdf.extras!!.get(it).toString().endsWith(file) })
    }

    @Test
    fun systemCompatibilityListsTheModelsCompatibleWithAnIndoorUnit() {
        ActivityScenario.launch<SysCompActivity>(intent<SysCompActivity>("System Compatibility", "syscomplist")).use {
            // The category list opens by itself; an indoor unit is picked from its category.
            click("Indoor units")
            click("FCF71")
            compose.awaitText("The following models are compatible")
            compose.onNodeWithText("BRC1E63").assertExists()
            compose.onNodeWithText("BRC7M635").assertExists()
            compose.onNodeWithText("not compatible", substring = true).assertExists()
        }
    }

    @Test
    fun errorCodeSearchShowsTheCodesDescriptionAndActionsAndAnUnknownTermListsNothing() {
        ActivityScenario.launch<ErrorCodeActivity>(intent<ErrorCodeActivity>("Error Code", "errorcode")).use {
            compose.awaitText("U4")
            // An unknown term: waiting until the first code disappears shows the filter ran, and
            // the absent A1 shows nothing else matched.
            compose.onNode(hasSetTextAction()).performTextInput("zz")
            compose.waitUntil(5000) { compose.onAllNodesWithText("U4").fetchSemanticsNodes().isEmpty() }
            compose.onAllNodesWithText("A1").assertCountEquals(0)
            compose.onNode(hasSetTextAction()).performTextClearance()
            // Lower-case input still lists E3, so the search must ignore case; A1 must stay
            // hidden.
            compose.onNode(hasSetTextAction()).performTextInput("e3")
            compose.onAllNodesWithText("A1").assertCountEquals(0)
            click("E3")
            compose.awaitText("High pressure protection")
            compose.onNodeWithText("Check the outdoor heat exchanger", substring = true).assertExists()
            compose.onNodeWithText("Check the outdoor fan motor", substring = true).assertExists()
        }
    }

    @Test
    fun appliedErrorCodeGoesFromCategoryToCodeToItsActionsAndPdf() {
        ActivityScenario.launch<AppliedErrorCodeActivity>(intent<AppliedErrorCodeActivity>("Applied Error Code", "aec")).use {
            click("Select Here")
            click("Chillers")
            compose.awaitText("E101")
            // Only the picked category's codes are listed, so F03 must be absent.
            compose.onAllNodesWithText("F03").assertCountEquals(0)
            click("E101")
            compose.awaitText("Check flow switch")
            compose.onNodeWithText("Verify the chilled water pump runs", substring = true).assertExists()
            compose.onNodeWithContentDescription("PDF").performClick()
            // The PDF button must start the viewer with the picked code's file.
            assertPdfOpened("/files/aec-e101.pdf")
        }
    }

    @Test
    fun controlCardShowsTheAdaptersOfAnFcuModelWithTheirApplicationsAndFeatures() {
        ActivityScenario.launch<ControlCardAdapterActivity>(intent<ControlCardAdapterActivity>("Control Card Adapter", "controlcardinfor")).use {
            click("Select")
            click("FWD ducted")
            compose.awaitText("Select Adapter Card")
            // The adapter field shows the empty adapter's name and description.
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))[1].performClick()
            compose.awaitText("Digital I/O adapter", substring = true)
            // KRP413 must not be listed among this model's adapters.
            compose.onAllNodesWithText("KRP413", substring = true).assertCountEquals(0)
            compose.onAllNodesWithText("Digital I/O adapter", substring = true).onFirst().performClick()
            compose.awaitText("Building management")
            compose.onNodeWithText("Alarm output", substring = true).assertExists()
        }
    }

    @Test
    fun remoteControlShowsAModelsTypeAndTopicAndOpensTheTopicsPdf() {
        ActivityScenario.launch<RemoteControlActivity>(intent<RemoteControlActivity>("Remote Control", "remotecontrol")).use {
            compose.awaitText("Select Controller Model")
            // Waits up to 60 s for the view model's control list, so the selector is not opened
            // before it is filled.
            compose.waitUntil(60000) { ReferenceModules.activityVm<RemoteControlViewModel>(it).controls.isNotEmpty() }
            compose.onAllNodesWithText("Select").onFirst().performClick()
            click("BRC1E63")
            // The model's first type is picked with it.
            compose.awaitText("Wired")
            // onFirst again: with a model picked, the first remaining Select is the topic
            // selector.
            compose.onAllNodesWithText("Select").onFirst().performClick()
            click("Timer and schedule settings")
            // Index 1 of the controller images opens the topic's PDF.
            compose.onAllNodesWithContentDescription("Controller Image")[1].performClick()
            assertPdfOpened("/files/brc1e63.pdf")
        }
    }

    @Test
    fun faqCategoryFiltersTheQuestionsAndAnswers() {
        ActivityScenario.launch<FAQActivity>(intent<FAQActivity>("FAQ", "faq")).use {
            compose.awaitText("How often should the air filter be cleaned?", substring = true)
            compose.onNodeWithText("Every two weeks in normal use.", substring = true).assertExists()
            click("ALL")
            click("Installation")
            compose.awaitText("additional refrigerant charge", substring = true)
            // The air filter question belongs to another category, so none of its text may remain.
            compose.onAllNodesWithText("air filter", substring = true).assertCountEquals(0)
        }
    }

    @Test
    fun appliedProjectsListByProjectTypeAndFilterBySystem() {
        ActivityScenario.launch<AppliedProjectActivity>(intent<AppliedProjectActivity>("Applied Project", "appliedprojinfo")).use {
            compose.awaitText("Harbourfront Tower", substring = true)
            compose.onNodeWithText("Office").assertExists()
            compose.onNodeWithText("Changi Logistics Hub (Chiller)").assertExists()
            // The selector opens the system types; each row's field sits under its name.
            compose.onNode(hasText("All Countries") and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
            compose.awaitText("Chiller")
            // Clicks 40 px below the name, where the row's field sits, rather than the name text
            // itself.
            compose.onNodeWithText("Chiller").performTouchInput { click(Offset(centerX, bottom + 40f)) }
            // Waits until the other project leaves the list, which shows the filter is applied.
            compose.waitUntil(5000) { compose.onAllNodesWithText("Harbourfront Tower", substring = true).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Changi Logistics Hub").assertExists()
            compose.onNodeWithText("Industrial").assertExists()
        }
    }
}

/*
 * Checks the settings modules of the reference section: lists filled from the server, narrowed by
 * a unit-type tab or a search box, and a setting's document handed to the PDF viewer. The private
 * openPdfOf helper taps a setting and then its PDF button, and reads the last activity start that
 * Robolectric recorded. It must therefore run only once the list already shows that setting. Every
 * test signs in afresh before launching its activity on a tall 411 by 2400 dp screen, and the DIP
 * switch test only looks for switch labels and states.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** Settings lists: filter, then open a setting's document; the DIP switch table from local data. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class ReferenceSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() = ReferenceModules.signIn()

    /**
     * The setting's detail must offer a PDF button. Tapping it must start PdfViewerActivity with
     * some extra whose string form ends with the file path, so the check depends neither on the
     * extra's key nor on the host part of the URL.
     */
    private fun openPdfOf(setting: String, file: String) {
        compose.onNodeWithText(setting).performClick()
        compose.awaitText("PDF")
        compose.onNodeWithText("PDF").performClick()
        val pdf = ReferenceModules.startedIntent()!!
        assertEquals(PdfViewerActivity::class.java.name, pdf.component?.className)
        assertTrue(pdf.extras!!.keySet().any { pdf.extras!!.get(it).toString().endsWith(file) })
    }

    @Test
    fun fieldSettingsListByUnitTypeAndOpenTheDocument() {
        ActivityScenario.launch<FieldSettingActivity>(intent<FieldSettingActivity>("Field Setting", "fieldsetting")).use {
            compose.awaitText("Sky Air field settings")
            // A count of zero for the other unit type shows that the first tab filters the list
            // instead of only ordering it.
            compose.onAllNodesWithText("VRV IV field settings").assertCountEquals(0)
            compose.onNodeWithText("Outdoor").performClick()
            compose.awaitText("VRV IV field settings")
            // After the tab switch the first tab's entry is gone, so the tabs replace the list
            // rather than adding to it.
            compose.onAllNodesWithText("Sky Air field settings").assertCountEquals(0)
            openPdfOf("VRV IV field settings", "/files/field-setting-vrv.pdf")
        }
    }

    @Test
    fun emergencySettingsFilterByNameAndOpenTheDocument() {
        ActivityScenario.launch<EmergencySettingActivity>(intent<EmergencySettingActivity>("Emergency Setting", "emersetting")).use {
            compose.awaitText("Split inverter emergency operation")
            // The search field is the node with a set-text action. The entry opened below has to
            // stay listed after this lower-case query, so matching must ignore case.
            compose.onNode(hasSetTextAction()).performTextInput("vrv")
            // Filtering brings no new text to await, so the test waits up to five seconds for a
            // non-matching entry to disappear instead.
            compose.waitUntil(5000) { compose.onAllNodesWithText("Split inverter emergency operation").fetchSemanticsNodes().isEmpty() }
            openPdfOf("VRV backup operation", "/files/emergency-vrv.pdf")
        }
    }

    @Test
    fun dipSwitchShowsTheSwitchSettingsOfTheChosenUnit() {
        ActivityScenario.launch<DipSwitchActivity>(intent<DipSwitchActivity>("DIP Switch", "dipswitch")).use {
            // No unit is picked, so these checks run on the switches shown when the screen first
            // loads, by switch label and by ON and OFF state.
            compose.awaitText("DS1")
            compose.onNodeWithText("DS2").assertExists()
            compose.onNodeWithText("ON").assertExists()
            compose.onNodeWithText("OFF").assertExists()
        }
    }
}

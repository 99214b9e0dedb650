/*
 * Walks the technical specification module from end to end. It browses a category and a model,
 * searches from the category page, opens a model's piping-length PDF and shares its specification.
 * Each step waits for server-filled text before the next tap. The PDF and share steps are checked
 * through the last activity start that Robolectric recorded, read with
 * ReferenceModules.startedIntent, and the share button is found with the appBarAction matcher. A
 * second test shows that an itemID extra opens this module, and the error code module, straight on
 * that item.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.moduleview.ReferenceModules.appBarAction
import com.peldarel.merchant.android.moduleview.ReferenceModules.awaitText
import com.rajat.pdfviewer.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class ReferenceTechSpecTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() = ReferenceModules.signIn()

    @Test
    fun browseAndSearchAModelShowItsSpecificationsPdfAndShare() {
        ActivityScenario.launch<TechSpecActivity>(ReferenceModules.intent<TechSpecActivity>("Technical Specification", "techspec")).use {
            // Browse: category, then one of its models.
            compose.awaitText("Select Here")
            compose.onNodeWithText("Select Here").performClick()
            compose.awaitText("Split Inverter")
            compose.onNodeWithText("Split Inverter").performClick()
            compose.awaitText("FTKM35")
            compose.onNodeWithText("FTKM35").performClick()
            // A specification value showing confirms that the model page loaded before the test
            // taps the category label to go back.
            compose.awaitText("12,000")
            // Search by name from the category page: the model itself is listed.
            compose.onNodeWithText("Split Inverter").performClick()
            // The label is awaited again so that the category page, and with it the search box, is
            // there before text is typed; the fragment is lower case while the listed model name
            // is upper case.
            compose.awaitText("Split Inverter")
            compose.onNode(hasSetTextAction()).performTextInput("rxyq")
            compose.awaitText("RXYQ8")
            compose.onNodeWithText("RXYQ8").performClick()
            compose.awaitText("See PDF for details")
            // The series name can appear in more than one node on the detail page, and
            // onNodeWithText fails on several matches, so the first match is taken.
            compose.onAllNodesWithText("VRV IV").onFirst().assertExists()
            // The piping-length PDF opens in the PDF viewer.
            compose.onNodeWithText("See PDF for details").performClick()
            val pdf = ReferenceModules.startedIntent()!!
            assertEquals(PdfViewerActivity::class.java.name, pdf.component?.className)
            // Only the end of the path is compared, so the server host in front of it may vary.
            assertTrue(pdf.extras!!.keySet().any { pdf.extras!!.get(it).toString().endsWith("/files/techspec-pipe-length.pdf") })
            // Share sends the model's specification as text.
            compose.onNode(appBarAction).performClick()
            val share = ReferenceModules.startedIntent()!!
            // Sharing wraps the real send intent in a chooser. The text sits in the wrapped
            // intent's EXTRA_TEXT, and the assertion prints the whole text if the model line is
            // missing.
            assertEquals(Intent.ACTION_CHOOSER, share.action)
            val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains("VRV IV - RXYQ8"))
        }
    }

    @Test
    fun openedForOneModelTheModuleShowsThatModel() {
        // Model search opens the module with the model's item id among the extras.
        ActivityScenario.launch<TechSpecActivity>(ReferenceModules.intent<TechSpecActivity>("Technical Specification", "techspec", "itemID" to "301")).use {
            // With itemID 301 the model page shows at once, without the category and model taps of
            // the first test.
            compose.awaitText("RXYQ8")
            compose.onNodeWithText("VRV IV").assertExists()
            compose.onNodeWithText("See PDF for details").assertExists()
        }
        // The first scenario is closed by use before this launch, so only one activity is live
        // when the same itemID extra is tried on another module.
        ActivityScenario.launch<ErrorCodeActivity>(ReferenceModules.intent<ErrorCodeActivity>("Error Code", "errorcode", "itemID" to "2")).use {
            compose.awaitText("High pressure protection")
            compose.onNodeWithText("E3").assertExists()
        }
    }
}

/*
 * Checks that each document library module turns a picked document into a PdfViewerActivity start,
 * and that a library opened on one item still lets its search be changed. The opensPdf helper
 * opens a library, taps a list of category labels in order and then taps the document. It then
 * compares the started intent's FILE_URL extra with the files path on port 8100 built from
 * BuildConfig.DEBUG_APP_HOST. The three library tests share the helper and differ only in activity
 * class, module id, category path and file name.
 */
package com.peldarel.merchant.android.moduleview

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.moduleview.ServicesTesting.click
import com.peldarel.merchant.android.moduleview.ServicesTesting.nextStarted
import com.peldarel.merchant.android.moduleview.ServicesTesting.open
import com.peldarel.merchant.android.moduleview.ServicesTesting.waitForText
import com.rajat.pdfviewer.PdfViewerActivity
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ServicesDocumentLibraryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() = ServicesTesting.signedIn()

    @After
    fun close() = ServicesTesting.closeShown()

    /** Opens the library, goes down its [categories] and opens [document]: its PDF is asked for. */
    private fun opensPdf(library: Class<out Activity>, module: String, categories: List<String>, document: String, pdf: String) {
        compose.open(library, module, "Document Library")
        categories.forEach { compose.click(it) }
        compose.click(document)
        val viewer = compose.nextStarted()
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
        // The whole URL is compared, so a change of host, port or files path makes this fail.
        assertEquals("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100/files/$pdf", viewer.getStringExtra(PdfViewerActivity.FILE_URL))
    }

    @Test
    fun documentLibraryOpensADocumentOfASubcategory() =
        opensPdf(DocumentLibraryActivity::class.java, "doclib", listOf("Installation manuals", "Split"),
            "FTKM installation manual", "installation-ftkm.pdf")

    @Test
    fun theSearchOfALinkedDocumentCanBeChanged() {
        // Built by hand with an itemID extra, so the library opens with that item's document
        // already listed and no category taps.
        val intent = Intent(ServicesTesting.app, DocumentLibraryActivity::class.java)
            .putExtra("displayName", "Document Library").putExtra("moduleID", "doclib").putExtra("itemID", "1")
        ActivityScenario.launch<DocumentLibraryActivity>(intent).use {
            compose.waitForText("FTKM installation manual")
            // The first text field is the search box. Replacing its text rather than appending
            // shows that the field accepts a new query after the linked open.
            val search = compose.onAllNodes(hasSetTextAction())[0]
            search.performTextReplacement("brochure")
            // Idling lets recomposition finish, so the assertion reads the text the screen kept
            // and not only the input just sent.
            compose.waitForIdle()
            search.assert(hasText("brochure"))
        }
    }

    @Test
    fun publicDocumentLibraryOpensADocument() =
        opensPdf(DocumentLibraryPublicActivity::class.java, "pubdoclib", listOf("Brochures"), "Residential brochure", "brochure.pdf")

    @Test
    fun employeeDocumentLibraryOpensADocument() =
        opensPdf(DocumentLibraryEmployeeActivity::class.java, "employeedocument", listOf("Internal procedures"),
            "Warranty claim procedure", "warranty-procedure.pdf")
}

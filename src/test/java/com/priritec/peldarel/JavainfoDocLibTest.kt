package com.priritec.peldarel

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.priritec.peldarel.JavainfoSession.clickRow
import com.priritec.peldarel.JavainfoSession.idleUntilNoDialog
import com.priritec.peldarel.JavainfoSession.next
import com.priritec.peldarel.JavainfoSession.openModule
import com.priritec.peldarel.JavainfoSession.signInAndSync
import com.priritec.peldarel.ui.sandbox.PdfSackViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Document libraries, reached from the module grid after a sync: category, sub-category and document, which
 *  opens through the PDF helper in the viewer with the document's folder and address. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h2000dp")
class JavainfoDocLibTest {
    /** Opens a library and waits, as a user must, for its update check's modal progress dialog to close: the check
     *  ends by reloading the category list, which a tab chosen before then has already closed. */
    private fun openLibrary(module: String) =
        openModule(signInAndSync(), module).also { idleUntilNoDialog() }

    private fun openDocument(module: String, vararg rows: String): android.content.Intent {
        val lib = openLibrary(module)
        rows.forEach { clickRow(lib.window.decorView, it) }
        val viewer = shadowOf(lib).nextStartedActivity
        assertEquals(PdfSackViewerActivity::class.java.name, viewer.component!!.className)
        return viewer
    }

    @Test
    fun restrictedLibraryOpensADocumentOfASubCategory() {
        val viewer = openDocument("doclib", "Installation manuals", "Split", "FTKM installation manual")
        assertTrue(viewer.getStringExtra("dest_docfolder")!!.endsWith("/com.priritec.peldarel/files/doc_lib/installation-ftkm.pdf"))
        assertTrue(viewer.getStringExtra("doc_url")!!.endsWith("/files/installation-ftkm.pdf"))
    }

    @Test
    fun latestTabListsTheRecentDocumentAndOpensIt() {
        val lib = openLibrary("doclib")
        lib.findViewById<android.view.View>(com.peldarel.merchant.android.R.id.cv_togglebar_b3)!!.performClick()
        clickRow(lib.window.decorView, "FTKM installation manual")
        // The bulletin of January 2024 is older than the tab's six months.
        assertTrue(JavainfoSession.texts(lib.window.decorView).none { it.startsWith("Bulletin") })
        assertTrue(shadowOf(lib).nextStartedActivity.getStringExtra("doc_url")!!.endsWith("/files/installation-ftkm.pdf"))
    }

    /** The downloaded tab's search ignores letter case, so "Install" finds installation-ftkm.pdf by its title. */
    @Test
    fun downloadedTabFindsADocumentByASearchWithACapital() {
        val lib = openLibrary("doclib")
        java.io.File(android.os.Environment.getExternalStorageDirectory(),
            "com.priritec.peldarel/files/doc_lib/installation-ftkm.pdf").writeText("%PDF-1.4")
        lib.findViewById<android.view.View>(com.peldarel.merchant.android.R.id.cv_togglebar_b2)!!.performClick()
        search(lib, "Install")
        clickRow(lib.window.decorView, "FTKM installation manual")
    }

    @Test
    fun employeeLibraryOpensADocument() {
        val viewer = openDocument("employeedocument", "Internal procedures", "Warranty claim procedure")
        assertTrue(viewer.getStringExtra("dest_docfolder")!!.endsWith("/files/edoc_lib/warranty-procedure.pdf"))
    }

    @Test
    fun publicLibraryOpensADocument() {
        val viewer = openDocument("pubdoclib", "Brochures", "Residential brochure")
        assertTrue(viewer.getStringExtra("dest_docfolder")!!.endsWith("/files/pdoc_lib/brochure.pdf"))
    }

    private fun search(lib: android.app.Activity, text: String) {
        JavainfoSession.idle()
        (JavainfoSession.find(lib.window.decorView) { it is android.widget.EditText && it.isShown } as android.widget.EditText)
            .setText(text)
        JavainfoSession.idle()
    }

    /** Back to a list whose search results replaced the full list: the loader hands back its own cursor again. */
    @Test
    fun searchedCategoryListComesBackAfterASubCategory() {
        val lib = openLibrary("doclib")
        search(lib, "Install")
        clickRow(lib.window.decorView, "Installation manuals")
        clickRow(lib.window.decorView, "Split")
        lib.onBackPressed()
        lib.onBackPressed()
        clickRow(lib.window.decorView, "Installation manuals")
    }
}

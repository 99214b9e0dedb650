/*
 * Opens the model's detail PDF from its URL in a PDF viewer activity titled with the model name,
 * with saving set to the downloads location. The name and URL are read from the model when the
 * action runs, not when it is built.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.core.content.ContextCompat
import com.mellarix.daikinkmm.SysCompModel
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo

internal class SysCompPdfAction(
    private val context: Context,
    private val model: SysCompModel,
) : () -> Unit {
    override fun invoke() {
        val name: String = model.name
        val detailPdfUrl: String = model.detailPdfUrl
        ContextCompat.startActivity(
            context,
            PdfViewerActivity.launchPdfFromUrl(
                context,
                detailPdfUrl,
                name,
                saveTo.DOWNLOADS
            ),
            null
        )
    }
}

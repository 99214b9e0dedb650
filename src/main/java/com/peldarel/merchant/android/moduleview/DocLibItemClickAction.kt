package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.core.content.ContextCompat
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.BaseItem
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.DocLibCategory
import com.mellarix.daikinkmm.DocLibDocument
import com.mellarix.daikinkmm.LogAction
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo

/**
 * Click handler for a list item.
 * A category is passed on to [onClickCategory].
 * A document is logged and then opened from its URL in the PDF viewer.
 */
internal class DocLibItemClickAction(
    private val item: BaseItem,
    private val onClickCategory: (DocLibCategory) -> Unit,
    private val appBarState: AppBarState,
    private val context: Context
) : () -> Unit {
    override operator fun invoke() {
        // Any item that is not a DocLibCategory must be a DocLibDocument, or the cast below
        // throws.
        if (item is DocLibCategory) {
            // Category: Click on a category
            val category: DocLibCategory = item
            onClickCategory(category)
        } else {
            // Document: Click on a document
            val document: DocLibDocument = item as DocLibDocument
            // The view is logged before the viewer starts, so the event is recorded even if the
            // launch then fails.
            CoreAPI().feedLog(
                moduleName = appBarState.moduleName,
                category = document.categoryId,
                data = document.name,
                action = LogAction.PDF
            )
            // The PDF is loaded from its URL with downloading turned off in the viewer; null
            // passes no launch options.
            ContextCompat.startActivity(
                context,
                PdfViewerActivity.launchPdfFromUrl(
                    context = context,
                    pdfUrl = document.filePath,
                    pdfTitle = document.name,
                    saveTo = saveTo.DOWNLOADS,
                    enableDownload = false
                ),
                null
            )
        }
    }
}

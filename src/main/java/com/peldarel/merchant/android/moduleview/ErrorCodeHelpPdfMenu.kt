package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.ui.common.openPdf
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.ErrorCodeHelpDocument
import com.mellarix.daikinkmm.LogAction

/**
 * Dropdown content listing the PDF help documents of the selected error code.
 *
 * @property viewModel source of the documents and of the log data
 * @property context used to open the PDF
 * @property pExpanded expanded state of the menu, cleared on item click
 */
class ErrorCodeHelpPdfMenu(private val viewModel: ErrorCodeViewModel,
                           private val context: Context,
                           private val pExpanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke(dropdown: ColumnScope) {
        // Adds one item per PDF document, in list order; an empty list gives a menu with no items.
        // The list is read again on each recomposition.
        viewModel.helpDocPdf().forEach { doc: ErrorCodeHelpDocument ->
            DropdownMenuItem(onClick = {
                // log the open, close the menu, then show the document
                CoreAPI().feedLog(
                    viewModel.moduleName,
                    viewModel.selectedCode.name,
                    doc.documentLink,
                    LogAction.PDF
                )
                pExpanded.value = false
                context.openPdf(
                    doc.modelType,
                    doc.documentLink
                )
            }) {
                // The label is the model type alone, so two documents with the same model type
                // look identical.
                Text(
                    doc.modelType,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }

}

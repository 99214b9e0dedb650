package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.peldarel.merchant.android.moduleview.ui.common.WebActivity
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.ErrorCodeHelpDocument
import com.mellarix.daikinkmm.LogAction

/**
 * Dropdown content listing the video help documents of the selected error code.
 *
 * @property viewModel source of the documents and of the log data
 * @property context used to start the web view
 * @property vExpanded expanded state of the menu, cleared on item click
 */
class ErrorCodeHelpVideoMenu(private val viewModel: ErrorCodeViewModel,
                             private val context: Context,
                             private val vExpanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke(dropdown: ColumnScope) {
        // Adds one item per video document, in list order; an empty list gives a menu with no
        // items. A click logs with LogAction.VIDEO, so video and PDF opens are told apart. The
        // link then opens in WebActivity, started without an options bundle.
        viewModel.helpDocVideo().forEach { doc: ErrorCodeHelpDocument ->
            DropdownMenuItem(onClick = {
                // log the open, close the menu, then show the video in a web view
                CoreAPI().feedLog(
                    viewModel.moduleName,
                    viewModel.selectedCode.name,
                    doc.documentLink,
                    LogAction.VIDEO
                )
                vExpanded.value = false
                ContextCompat.startActivity(
                    context,
                    WebActivity.launchWebFromUrl(
                        context,
                        doc.documentLink
                    ),
                    null
                )
            }) {
                // The label is the model type alone, so two videos with the same model type look
                // identical.
                Text(
                    doc.modelType,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

/*
 * Fills a lazy list with the options for the setting currently held in the view model's
 * selectedSetting state, which FilteredSettingsContent writes when a row is tapped. The list has a
 * header, then a PDF entry and a video entry, each added only when its link is non-empty. Each
 * entry's click starts hiding the sheet, sends a log through CoreAPI with the module name, setting
 * name, link and action kind, and then opens the link.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import com.peldarel.merchant.android.moduleview.ui.common.TextListItem
import com.peldarel.merchant.android.moduleview.ui.common.WebActivity
import com.peldarel.merchant.android.moduleview.ui.common.openPdf
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.viewPdf
import kotlinx.coroutines.launch
import com.mellarix.daikinkmm.viewVideo
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.mellarix.daikinkmm.EmergencySetting
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because ModalBottomSheetState belongs to the experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class EmergencySettingListBuilder(
    private val viewModel: EmergencySettingViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val context: Context
) : (LazyListScope) -> Unit {
    // Only offers the PDF and video entries that the selected setting actually provides.
    override fun invoke(lazyColumn: LazyListScope) {
        // The header is always added first, so a setting with neither link yields a list holding
        // only the header.
        lazyColumn.item(content = EmergencySettingActivityComposables.selectOptionHeader)
        // The selection is read once per build and passed to both entries, so both act on the same
        // setting.
        val selected = viewModel.selectedSetting.value
        // An empty PDF link means the setting has no document, so no PDF row is added.
        if (selected.detailPdfUrl.isNotEmpty()) {
            lazyColumn.item {
                EmergencyPdfItem(coroutineScope, sheetState, viewModel, selected, context)
            }
        }
        // The video row follows the same rule as the PDF row.
        if (selected.videoLink.isNotEmpty()) {
            lazyColumn.item {
                EmergencyVideoItem(coroutineScope, sheetState, viewModel, selected, context)
            }
        }
    }
}

/**
 * The selected setting's PDF: closes the sheet, logs the open and shows the document.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun EmergencyPdfItem(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    viewModel: EmergencySettingViewModel,
    setting: EmergencySetting,
    context: Context,
) {
    // launch returns at once, so the log and the PDF open run without waiting for the sheet to
    // finish hiding. A new CoreAPI is created on each click.
    TextListItem(
        item = L.appliedErrorCode.title.viewPdf(),
        onItemClick = {
            coroutineScope.launch { sheetState.hide() }
            CoreAPI().feedLog(viewModel.moduleName, setting.name, setting.detailPdfUrl, LogAction.PDF)
            openPdf(context, setting.name, setting.detailPdfUrl)
        },
        showTrailingIcon = true,
        trailingIcon = { Icon(Icons.Filled.PictureAsPdf, contentDescription = null) },
    )
}

/**
 * The selected setting's video: closes the sheet, logs the open and plays it in the web view.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun EmergencyVideoItem(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    viewModel: EmergencySettingViewModel,
    setting: EmergencySetting,
    context: Context,
) {
    // The video opens through an intent built by WebActivity.launchWebFromUrl and is started with
    // a null options bundle.
    TextListItem(
        item = L.appliedErrorCode.title.viewVideo(),
        onItemClick = {
            coroutineScope.launch { sheetState.hide() }
            CoreAPI().feedLog(viewModel.moduleName, setting.name, setting.videoLink, LogAction.VIDEO)
            ContextCompat.startActivity(context, WebActivity.launchWebFromUrl(context, setting.videoLink), null)
        },
        showTrailingIcon = true,
        trailingIcon = { Icon(Icons.Filled.VideoLibrary, contentDescription = null) },
    )
}

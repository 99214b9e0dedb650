/*
 * Builds the detail list for the setting held in the view model: a guide entry first, then
 * optional PDF and video entries. Each link row hides the bottom sheet, sends a log event with the
 * module name, the setting name and the link, and then opens the link. A PDF opens through openPdf
 * and a video through WebActivity. The sheet is hidden in a launched coroutine that is not
 * awaited, so logging and opening start without waiting for the sheet to close.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.ExperimentalMaterialApi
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
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import com.mellarix.daikinkmm.FieldSetting
import com.mellarix.daikinkmm.video
import kotlinx.coroutines.CoroutineScope

internal class FieldSettingListContent(
    private val viewModel: FieldSettingViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // This entry is added before any check, so a setting with neither link still yields a
        // one-row list.
        lazyColumn.item { FieldSettingGuide() }

        // PDF and video entries are only shown when the selected setting provides them
        val selectedSetting = viewModel.selectedSetting.value!!
        // Any non-empty string counts as a link; the URL is not otherwise checked here.
        if (selectedSetting.detailPdfUrl.isNotEmpty()) {
            lazyColumn.item {
                FieldSettingPdfLink(coroutineScope, sheetState, viewModel, selectedSetting, context)
            }
        }

        if (selectedSetting.videoLink.isNotEmpty()) {
            lazyColumn.item {
                FieldSettingVideoLink(
                    coroutineScope, sheetState, viewModel, selectedSetting, context
                )
            }
        }
    }
}

/**
 * The selected setting's PDF: closes the sheet, logs the open and shows the document.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun FieldSettingPdfLink(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    viewModel: FieldSettingViewModel,
    setting: FieldSetting,
    context: Context,
) {
    // The log arguments here are module, setting name and URL, while a row click logs module, type
    // name and setting name.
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
private fun FieldSettingVideoLink(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    viewModel: FieldSettingViewModel,
    setting: FieldSetting,
    context: Context,
) {
    // The video link is handed to WebActivity.launchWebFromUrl to build the Intent, which is then
    // started with no options bundle.
    TextListItem(
        item = L.fieldSetting.title.video(),
        onItemClick = {
            coroutineScope.launch { sheetState.hide() }
            CoreAPI().feedLog(viewModel.moduleName, setting.name, setting.videoLink, LogAction.VIDEO)
            ContextCompat.startActivity(context, WebActivity.launchWebFromUrl(context, setting.videoLink), null)
        },
        showTrailingIcon = true,
        trailingIcon = { Icon(Icons.Filled.VideoLibrary, contentDescription = null) },
    )
}

package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.mellarix.daikinkmm.EmergencySetting
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
private class EmergencySettingListBuilder(
    private val viewModel: EmergencySettingViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val context: Context
) : (LazyListScope) -> Unit {
    // Only offers the PDF and video entries that the selected setting actually provides.
    override fun invoke(lazyColumn: LazyListScope) {
        // The description item is always emitted, so the list is never empty even when the setting
        // has neither a PDF nor a video.
        lazyColumn.item { DescriptionText() }
        // Both item lambdas capture this one value, so the PDF and video entries are built from
        // the same setting.
        val selected = viewModel.selectedSetting.value
        if (selected.detailPdfUrl.isNotEmpty()) {
            lazyColumn.item {
                EmergencyPdfItem(coroutineScope, sheetState, viewModel, selected, context)
            }
        }
        if (selected.videoLink.isNotEmpty()) {
            lazyColumn.item {
                EmergencyVideoItem(coroutineScope, sheetState, viewModel, selected, context)
            }
        }
    }
}

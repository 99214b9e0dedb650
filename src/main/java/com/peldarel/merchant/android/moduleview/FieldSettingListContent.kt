package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class FieldSettingListContent(
    private val viewModel: FieldSettingViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    /**
     * Needs viewModel.selectedSetting to be set first, or the !! throws. The guide row is always
     * added, ahead of the optional PDF and video rows.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        val viewModel = viewModel
        val coroutineScope = coroutineScope
        val sheetState = sheetState
        val context = context
        lazyColumn.item { FieldSettingGuide() }

        // PDF and video entries are only shown when the selected setting provides them
        val selectedSetting = viewModel.selectedSetting.value!!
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

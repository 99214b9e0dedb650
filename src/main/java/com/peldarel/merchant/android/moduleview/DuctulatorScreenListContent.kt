package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState

import com.mellarix.daikinkmm.Ductulator

import kotlinx.coroutines.CoroutineScope

class DuctulatorScreenListContent(
    private val viewModel:DuctulatorViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val dirty: Int,
) {
    fun LazyListScope.addItems() {
        item {
            DuctulatorItem1(
                viewModel = viewModel,
                coroutineScope = coroutineScope,
                sheetState = sheetState
            )
        }
        item {
            DuctulatorItem2(viewModel = viewModel, dirty = dirty)
        }
        // Both checks test the same selectedMode, so at most one of DuctulatorItem3 and
        // DuctulatorItem4 is added, and other modes add neither.
        if (viewModel.selectedMode == Ductulator.DuctulatorMode.RoundDuctDiameter) {
            item {
                DuctulatorItem3(viewModel = viewModel, dirty = dirty)
            }
        }
        if (viewModel.selectedMode == Ductulator.DuctulatorMode.RectangleDuct) {
            item {
                DuctulatorItem4(viewModel = viewModel, dirty = dirty)
            }
        }
        item {
            Footer()
        }
        item {
            // Content is an extension on LazyItemScope, so with() supplies the receiver inside
            // this item.
            with(DuctulatorScreenCardItem(viewModel = viewModel)) {
                Content()
            }
        }
    }
}

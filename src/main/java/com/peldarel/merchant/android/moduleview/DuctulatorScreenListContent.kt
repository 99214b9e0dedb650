/*
 * Builds the ductulator screen as lazy list items in a fixed order: the mode row, the airflow row,
 * at most one mode-specific input row, the footer, then the bordered card. Only the mode row
 * receives the coroutine scope and bottom sheet state. Which optional row is added depends on
 * viewModel.selectedMode at the moment addItems runs.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState

import com.mellarix.daikinkmm.Ductulator

import kotlinx.coroutines.CoroutineScope

class DuctulatorScreenListContent(
    private val viewModel:DuctulatorViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {
    /**
     * Must be called with a LazyListScope receiver, for example inside a LazyColumn content
     * lambda; the items appear in call order.
     */
    fun LazyListScope.addItems() {
        item {
            DuctulatorModeRow(
                viewModel = viewModel,
                coroutineScope = coroutineScope,
                sheetState = sheetState
            )
        }
        item {
            DuctulatorAirflowRow(viewModel = viewModel)
        }
        // Both checks test the same selectedMode, so at most one of DuctulatorDiameterRow and
        // DuctulatorOpeningRow is added, and other modes add neither.
        if (viewModel.selectedMode == Ductulator.DuctulatorMode.RoundDuctDiameter) {
            item {
                DuctulatorDiameterRow(viewModel = viewModel)
            }
        }
        if (viewModel.selectedMode == Ductulator.DuctulatorMode.RectangleDuct) {
            item {
                DuctulatorOpeningRow(viewModel = viewModel)
            }
        }
        item {
            Footer()
        }
        item {
            // A new DuctulatorScreenCardItem is created each time this item composes, and
            // with(...) puts it in scope so its LazyItemScope extension Content runs with this
            // item's scope as receiver.
            with(DuctulatorScreenCardItem(viewModel = viewModel)) {
                Content()
            }
        }
    }
}

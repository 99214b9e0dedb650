/*
 * Lays out one clickable row per setting in the given list. A click records that setting as
 * selected in the view model, logs a SHOW event with the module, current type and setting names,
 * and then opens the bottom sheet.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.NavigationTextListItem
import com.mellarix.daikinkmm.FieldSetting
import com.mellarix.daikinkmm.LogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FieldSettingItems(
    private val filteredList: List<FieldSetting>,
    private val viewModel: FieldSettingViewModel,
    private val coroutineScope: CoroutineScope,
    private val selectedType: MutableState<TechSpecModelType>,
    private val sheetState: ModalBottomSheetState,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(filteredList) { setting: FieldSetting ->
            NavigationTextListItem(setting.name, {
                // FieldSettingListContent reads this value with a non-null assertion, so it has to
                // be set before that content is built.
                viewModel.selectedSetting.value = setting
                com.mellarix.daikinkmm.CoreAPI().feedLog(viewModel.moduleName, selectedType.value.name, setting.name, LogAction.SHOW)
                // show() suspends, so it runs in a coroutine launched from the click handler.
                coroutineScope.launch {
                    sheetState.show()
                }
            }, textPaddingStart = 0.dp)
        }
    }
}

/*
 * Turns the filtered emergency settings into navigation rows. Tapping a row stores that setting as
 * the view model's selection, logs a SHOW action for it and then launches the sheet's show on the
 * coroutine scope. The selection is written before the show, so the sheet content, which reads
 * selectedSetting, already holds the tapped setting.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.NavigationTextListItem
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.EmergencySetting
import com.mellarix.daikinkmm.LogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class FilteredSettingsContent(
    private val filteredList: List<EmergencySetting>,
    private val viewModel: EmergencySettingViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (LazyListScope) -> Unit {
    /**
     * This log passes only the module and category by name, with no link, unlike the PDF and video
     * logs.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Rows follow list order. An empty list renders no rows, and duplicate settings render as
        // separate rows.
        lazyColumn.items(filteredList) { setting ->
            NavigationTextListItem(
                item = setting.name,
                onItemClick = {
                    viewModel.selectedSetting.value = setting
                    CoreAPI().feedLog(
                        moduleName = viewModel.moduleName,
                        category = setting.name,
                        action = LogAction.SHOW
                    )
                    coroutineScope.launch { sheetState.show() }
                },
                textPaddingStart = 0.dp
            )
        }
    }
}

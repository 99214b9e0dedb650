/*
 * Draws one entry of a lazy list of saved chiller results as a row, picked by its index into
 * items. Each composition reads viewModel.appBarEditing: in edit mode the row adds a checkbox tied
 * to selectedList and turns off the item click, otherwise a tap goes to HistoryItemClick with the
 * navigation controller.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.TextListItem
import com.mellarix.daikinkmm.ChillerCalculatorResult
import java.time.format.DateTimeFormatter

class EfficiencyHistoryItem(
    private val items: List<ChillerCalculatorResult>,
    private val viewModel: ChillerEfficiencyHistoryModel,
    private val navController: NavHostController,
    private val df: DateTimeFormatter,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope, i: Int) {
        // Indexes items directly, so the lazy list's item count must not exceed items.size or this
        // throws.
        val item = items[i]
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (viewModel.appBarEditing) {
                // selectedList must have an entry at every items index.
                Checkbox(
                    checked = viewModel.selectedList[i],
                    onCheckedChange = ToggleSelection(viewModel, i),
                    colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary),
                )
            }
            // Body text comes from EfficiencyResultContent, which formats dates with df, and may
            // wrap to ten lines.
            TextListItem(
                clickable = !viewModel.appBarEditing,
                onItemClick = HistoryItemClick(viewModel, i, navController, item),
                maxLines = 10,
                content = { EfficiencyResultContent(item, df)(this) },
            )
        }
    }
}

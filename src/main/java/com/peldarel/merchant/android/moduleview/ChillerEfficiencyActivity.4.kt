package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.compare
import com.mellarix.daikinkmm.delete
import com.mellarix.daikinkmm.efficacy
import com.mellarix.daikinkmm.supervise
import java.time.format.DateTimeFormatter

@Composable
fun EfficiencyHistoryScreen(navController: NavHostController, viewModel: ChillerEfficiencyHistoryModel) {
    // One formatter per composition is shared by every row instead of each item building its own.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This is the only weighted child, so it takes all the height left after the action row,
        // whatever the weight value, and the row stays at the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.8f)
        ) {
            itemsIndexed(viewModel.historyList) { index, item ->
                EfficiencyHistoryItem(index, item, viewModel, navController, formatter)
            }
        }

        // The action row is shown only in editing mode.
        if (viewModel.appBarEditing) {

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = viewPaddingX)
                    .height(rowHeight),
                horizontalArrangement = Arrangement.spacedBy(spacerDefaultWidth),
                Alignment.Top
            ) {
                // Counts only entries equal to true. For example, a selection of [true, false,
                // true] gives 2 and a title of "(2)".
                val fiterdCount = viewModel.selectedList.filter { it == true }.size
                val countTitle = if (fiterdCount > 0) "($fiterdCount)" else ""
                // This matches fiterdCount > 0, so Delete is enabled as soon as one entry is
                // selected.
                val isEnabled = viewModel.selectedList.contains(true)
                Button(
                    onClick = {
                        viewModel.removeSelected()
                    },
                    Modifier.weight(1f),
                    enabled = isEnabled,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = warningRed,
                        contentColor = MaterialTheme.colors.onPrimary,
                    ),
                    contentPadding = PaddingValues(horizontal = viewPaddingX)
                ) {
                    // With nothing selected, countTitle is empty and the label ends in a trailing
                    // space.
                    Text(
                        text = delete(L.general.button) + " " + countTitle,
                        style = MaterialTheme.typography.button
                    )
                }

                // Compare needs at least two selected entries, so it stays disabled at zero or one
                // even while Delete is enabled.
                Button(
                    onClick = {
                        navController.navigate(Routes.ChillerEfficiencyHistoryCompare.route)
                    },
                    Modifier.weight(1f),
                    enabled = fiterdCount > 1,
                    shape = RoundedCornerShape(50),
                    contentPadding = PaddingValues(horizontal = viewPaddingX)
                ) {
                    Text(
                        text = compare(L.general.button) + " " + countTitle,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
    }
}

/**
 * The title is two localized words joined by a space.
 */
fun chillerEfficiencyHistoryTitle(viewModel: ChillerEfficiencyHistoryModel) =
    supervise(L.general.chiller) + " " + efficacy(L.general.chiller)

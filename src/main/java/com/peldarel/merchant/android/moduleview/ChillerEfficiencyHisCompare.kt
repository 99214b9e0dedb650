/*
 * Draws the header column of the chiller efficiency compare table: thirteen localized row titles,
 * stacked with 5 dp gaps in a column at most 100 dp wide.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.chilledWaterFlow
import com.mellarix.daikinkmm.chilledWaterTempDiff
import com.mellarix.daikinkmm.chillerModel
import com.mellarix.daikinkmm.coolingCapacity
import com.mellarix.daikinkmm.cop
import com.mellarix.daikinkmm.current
import com.mellarix.daikinkmm.efficiency
import com.mellarix.daikinkmm.powerFactor
import com.mellarix.daikinkmm.powerInput
import com.mellarix.daikinkmm.recordDate
import com.mellarix.daikinkmm.remark
import com.mellarix.daikinkmm.siteName
import com.mellarix.daikinkmm.voltage

/**
 * The pinned first column of the compare table: one header per row of [HistoryCompareItem], in
 * the same order.
 */
@Composable
fun ChillerEfficiencyHisCompare() {
    // Headers match their values only by position, so this spacing and the order below are what
    // keep each title level with its row.
    Column(
        modifier = Modifier.widthIn(max = 100.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        // Each header text comes from the same chillerEfficiency title entry through a different
        // extension, such as siteName() or remark().
        val title = L.chillerEfficiency.title
        TableHeaderText(title.siteName())
        TableHeaderText(title.chillerModel())
        TableHeaderText(title.recordDate())
        TableHeaderText(title.chilledWaterTempDiff())
        TableHeaderText(title.chilledWaterFlow())
        TableHeaderText(title.coolingCapacity())
        TableHeaderText(title.voltage())
        TableHeaderText(title.current())
        TableHeaderText(title.powerFactor())
        TableHeaderText(title.powerInput())
        TableHeaderText(title.cop())
        TableHeaderText(title.efficiency())
        // Remark is the last row, so a row added to the compare item has to be added here at the
        // same position.
        TableHeaderText(title.remark())
    }
}

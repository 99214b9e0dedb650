/*
 * Renders one saved chiller calculation as a column of text rows for a side-by-side history
 * comparison. The rows appear in call order, so reordering the calls reorders every column.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.mellarix.daikinkmm.ChillerCalculatorResult

import java.time.format.DateTimeFormatter

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

internal class HistoryCompareItem(
    private val result: ChillerCalculatorResult,
    private val formatter: DateTimeFormatter,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override operator fun invoke(item: LazyItemScope) {
        // Caps the column at 100.dp so long site names or remarks wrap instead of widening the
        // column.
        Column(
            modifier = Modifier.widthIn(max = 100.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TableRowText(result.siteName)
            TableRowText(result.chillerModel)
            // createdDate is read as epoch milliseconds and shown in the device's current time
            // zone. For example, 0 displays as 08:00 on 1 January 1970 in a UTC+8 zone.
            val formattedDateTime = Instant
                .fromEpochMilliseconds(result.createdDate.toLong())
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .toJavaLocalDateTime().format(formatter)
            TableRowText(formattedDateTime)
            // Temperature, flow and capacity take their unit symbol from the result, while the
            // rows below use fixed units.
            TableRowText("${result.temperature} ${result.tempUnit.symbol}")
            TableRowText("${result.flow} ${result.flowUnit.symbol}")
            TableRowText("${result.capacity} ${result.capacityUnit.symbol}")
            TableRowText("${result.voltage} V")
            TableRowText("${result.current} A")
            TableRowText(result.powerFactor)
            TableRowText("${result.powerInput} kW")
            TableRowText("${result.cop} kW/kW")
            TableRowText("${result.kwTon} kW/Ton")
            // The remark is drawn as plain body1 text, not through TableRowText.
            Text(text = result.remark, style = MaterialTheme.typography.body1)
        }
    }
}

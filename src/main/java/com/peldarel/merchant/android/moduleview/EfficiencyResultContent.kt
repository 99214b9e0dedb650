/*
 * Renders one saved chiller calculator result into a row slot as a padded column of four text
 * lines. The stored creation timestamp is turned into a local date string with the caller's
 * formatter.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.mellarix.daikinkmm.ChillerCalculatorResult
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * One saved result in the history list: the site name, then the chiller model, the date it was
 * saved and its COP and kW/Ton.
 */
internal class EfficiencyResultContent(
    private val result: ChillerCalculatorResult,
    private val formatter: DateTimeFormatter,
) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(scope: RowScope) {
        // createdDate is read as epoch milliseconds, and a string that is not a whole number falls
        // back to 0, the 1970 epoch start. The instant is shown in the device's current time zone,
        // then converted to a java.time value because the formatter is a java.time
        // DateTimeFormatter.
        val date = Instant
            .fromEpochMilliseconds(result.createdDate.toLongOrNull() ?: 0L)
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .toJavaLocalDateTime().format(formatter)
        Column(modifier = Modifier.padding(start = viewPaddingX)) {
            Text(text = result.siteName, style = MaterialTheme.typography.h2)
            Text(text = result.chillerModel, style = MaterialTheme.typography.body1)
            Text(text = date, style = MaterialTheme.typography.subtitle1)
            // COP and kW/Ton are inserted with their default string form, so no rounding or unit
            // conversion happens here.
            Text(text = "COP ${result.cop} kW/kW, ${result.kwTon} kW/Ton", style = MaterialTheme.typography.subtitle1)
        }
    }
}

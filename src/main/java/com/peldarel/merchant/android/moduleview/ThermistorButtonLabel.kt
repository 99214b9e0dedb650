/*
 * Draws a thermistor item's name as centered headline text in a rounded outline, with text and
 * outline sharing the color given at construction.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mellarix.daikinkmm.ThermistorResistor

class ThermistorButtonLabel(private val item: ThermistorResistor, private val textColor: Color) {
    /**
     * As a RowScope extension, this can only be called inside a Row's content.
     */
    @Composable
    fun RowScope.Label() {
        // Border comes before padding, so the 4.dp gap sits inside the outline;
        // RoundedCornerShape(20) rounds corners by 20 percent.
        Text(
                text = item.name,
                modifier = Modifier
                        .border(1.dp, textColor, RoundedCornerShape(20))
                        .padding(4.dp),
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1
        )
    }
}

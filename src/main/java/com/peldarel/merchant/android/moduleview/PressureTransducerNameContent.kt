/*
 * Draws a pressure transducer's name as centred heading text inside a rounded border whose colour
 * matches the text.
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
import com.mellarix.daikinkmm.PressureTransducer

class PressureTransducerNameContent(
    private val item: PressureTransducer,
    private val textColor: Color
) {

    /**
     * It is an extension on RowScope, so it can only be called inside a Row's content.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            text = item.name,
            color = textColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1,
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = textColor,
                    shape = RoundedCornerShape(20)
                )
                .padding(
                    all = 4.dp
                ),
        )
    }
}

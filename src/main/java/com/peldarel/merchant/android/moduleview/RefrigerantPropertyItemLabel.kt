/*
 * Draws a gas name as centered h1 text, using the one color for both the text and a thin rounded
 * outline.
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
import com.mellarix.daikinkmm.RefrigerantGas

private class RefrigerantPropertyItemLabel(
    private val item: RefrigerantGas,
    private val textColor: Color
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Padding comes after border in the chain, so the 4 dp gap lies inside the outline.
        // RoundedCornerShape(20) rounds each corner by 20 percent of the shorter side.
        Text(
            modifier = Modifier
                .border(1.dp, textColor, RoundedCornerShape(20))
                .padding(4.dp),
            text = item.name,
            color = textColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1
        )
    }
}

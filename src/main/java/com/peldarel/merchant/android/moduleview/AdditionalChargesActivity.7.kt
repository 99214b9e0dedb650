package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.SegmentedControl
import com.peldarel.merchant.android.moduleview.ui.common.TextFieldStepper
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight

// Length input row: a title, a pipe size selector and a value stepper in metres.
@Composable
fun RMKDLengthInput(
    title: String,
    value: Double,
    pipeSizes: List<String> = emptyList(),
    selectedPipe: String,
    min: Double = 0.0,
    max: Double? = null,
    unit: String,
    onValueChange: (Double) -> Unit,
    onPipeChange: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .height(rowHeight)
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            modifier = Modifier.weight(0.1f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
        )

        // With no pipe sizes the middle column is dropped, so the stepper's 0.4 weight takes two
        // thirds of the weighted width instead of 0.4.
        if (pipeSizes.isNotEmpty()) {
            if (pipeSizes.size == 1) {
                // A single size is shown as its raw string, not through pipeLabelOf, and
                // onPipeChange is never called.
                Text(
                    pipeSizes[0],
                    modifier = Modifier.weight(0.4f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            } else {
                Row(
                    modifier = Modifier.weight(0.4f),
                    horizontalArrangement = Arrangement.Start,  // Align to the left
                    verticalAlignment = Alignment.Top
                ) {
                    SegmentedControl(items = pipeSizes, selected = selectedPipe, onSelected = onPipeChange, label = { it.pipeLabelOf() })
                }
            }
        }

        // Fixed 5dp gap outside the weights, so the weighted columns share the row width minus
        // this gap.
        Spacer(Modifier.width(5.dp))

        TextFieldStepper(
            modifier = Modifier.weight(0.4f),
            value = value, min = min, max = max,
            onValueChange = onValueChange
        )

        Text(
            "m",
            modifier = Modifier.weight(0.1f),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.body1
        )

    }
}

/**
 * Maps a pipe size value to its segment label; the two toggle size values share label 1, and any
 * other string, including an unknown one, gets label 2.
 */
private fun String.pipeLabelOf():String {
    return if(this == Constants.TOGGLE_SIZE_VALUE_1 || this == Constants.TOGGLE_SIZE_VALUE_2)  Constants.TOGGLE_SIZE_LABEL_1 else  Constants.TOGGLE_SIZE_LABEL_2
}

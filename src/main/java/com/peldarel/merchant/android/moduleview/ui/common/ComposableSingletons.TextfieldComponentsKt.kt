/*
 * Lays out one sample of each shared text field composable in this package, stacked in a light
 * gray column 30 dp apart. Each sample gets fixed values and empty callbacks, except the search
 * field, which is bound to local state so its text follows typing.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
private fun FormTextFieldPreview() {
    // The surface color is the theme background at 10% alpha, so the Column's light gray
    // background shows over it wherever the Column reaches.
    Surface(color = MaterialTheme.colorScheme.background.copy(alpha = 0.1f)) {
        Column(
            modifier = Modifier.background(Color.LightGray),
            verticalArrangement = Arrangement.spacedBy(30.dp)
        ) {
            // Only the upper bound is set here; every other stepper parameter keeps its default.
            TextFieldStepper(
                maxValue = 100.0,
                onValueChange = {}
            )

            // rememberSaveable keeps the typed term across recomposition and saved-state
            // restoration, starting from an empty string.
            var searchTerm by rememberSaveable { mutableStateOf("") }

            SearchTextField(
                value = searchTerm,
                onChange = { searchTerm = it },
                placeHolderText = "Search and Filter"
            )

            FormTextField(
                valueTitle = "FormTextField",
                value = "AB",
                secondBtnContent = {},
                onChange = {},
                warningMessage = "Warning",
                textAlign = TextAlign.End
            )

            // A long value, an empty hint and enabled set to false give the row a disabled case
            // with text longer than one line to render.
            FormButtonRow(
                valueTitle = "FormButtonRow",
                value = "Some Value asdad ad asda das asdasd asda sd asd ad asdasd asd a",
                hint = "",
                enabled = false
            )

            CalcTextField(
                value = "01423123123144123",
                onChange = {}
            )
        }

    }
}

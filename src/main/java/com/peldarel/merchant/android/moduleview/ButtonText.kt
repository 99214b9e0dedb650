package com.peldarel.merchant.android.moduleview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * A button's label in the theme's button style.
 */
@Composable
fun ButtonText(text: String) {
    Text(text = text, style = MaterialTheme.typography.button)
}

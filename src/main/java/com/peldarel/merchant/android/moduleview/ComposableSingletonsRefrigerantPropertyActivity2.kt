/*
 * Draws the filled swap-horizontal-circle icon, described as "Change Unit" for accessibility and
 * tinted with the theme's primary color.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHorizontalCircle
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRefrigerantPropertyActivity2 {
    val content: @Composable () -> Unit = {
        Icon(Icons.Filled.SwapHorizontalCircle, "Change Unit", tint = MaterialTheme.colors.primary)
    }
}

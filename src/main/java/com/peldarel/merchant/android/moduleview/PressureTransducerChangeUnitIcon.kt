/*
 * Draws the filled swap-horizontal-circle icon with an accessibility label, tinted with the
 * current Material theme's primary colour.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHorizontalCircle
import androidx.compose.runtime.Composable

internal object PressureTransducerChangeUnitIcon {

    @Composable
    operator fun invoke() {

        Icon(
            Icons.Filled.SwapHorizontalCircle,
            contentDescription = "Change Unit",
            tint = MaterialTheme.colors.primary
        )
    }
}

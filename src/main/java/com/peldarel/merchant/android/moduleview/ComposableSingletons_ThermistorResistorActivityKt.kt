/*
 * Holds composable lambdas as properties of one object, so each is created once and reused: a
 * decorative share icon, a tinted unit-swap icon and the empty lambda_3.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SwapHorizontalCircle
import androidx.compose.runtime.Composable

internal object ComposableSingletons_ThermistorResistorActivityKt {
    internal val `lambda_1`: @Composable() (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = null,
        )
    }

    /**
     * Tinted with the theme's primary color; the "Change Unit" description is what screen readers
     * announce for this icon.
     */
    internal val changeUnitIcon: @Composable() (() -> Unit) = {
        Icon(
            imageVector = Icons.Filled.SwapHorizontalCircle,
            contentDescription = "Change Unit",
            tint = MaterialTheme.colors.primary,
        )
    }

    // Intentionally renders nothing
    internal val `lambda_3`: @Composable() (() -> Unit) = {
    }
}

/*
 * Draws the default close icon with the accessibility label "Close", tinted with the theme's
 * primary color; it matches the second RemoteControlActivity block.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRemoteControlActivity1 {
    val content: @Composable () -> Unit = {
        Icon(Icons.Default.Close, "Close", tint = MaterialTheme.colors.primary)
    }
}

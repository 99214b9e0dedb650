/*
 * Draws the filled VideoLibrary material icon in the theme's primary color.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.runtime.Composable

@Composable
fun OpenVideoLinkIcon() {
    // contentDescription is the label screen readers announce for the icon, passed here as a
    // literal.
    Icon(
        imageVector = Icons.Default.VideoLibrary,
        contentDescription = "Open video link",
        tint = MaterialTheme.colors.primary
    )
}

/*
 * Holds six private composable lambdas: four are empty and two draw a Material icon tinted with
 * the theme's primary color, one for PDF links and one for video links.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.runtime.Composable

private val lambda1: @Composable () -> Unit = {}

private val lambda2: @Composable RowScope.() -> Unit = {}

private val lambda3: @Composable RowScope.() -> Unit = {}

/**
 * The content description string is the label that accessibility services announce for this icon.
 */
private val lambda4: @Composable () -> Unit = {
    Icon(Icons.Filled.PictureAsPdf, "Open pdf link", tint = MaterialTheme.colors.primary)
}

private val lambda5: @Composable () -> Unit = {
    Icon(Icons.Filled.VideoLibrary, "Open video link", tint = MaterialTheme.colors.primary)
}

private val lambda6: @Composable () -> Unit = {}

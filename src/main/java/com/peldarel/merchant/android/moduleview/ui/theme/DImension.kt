/*
 * Holds shared dp size constants for row spacing and height, padding, spacers, corner radius,
 * elevation and fixed widths.
 */
package com.peldarel.merchant.android.moduleview.ui.theme

import androidx.compose.ui.unit.dp

val rowSpacing = 18.dp
val rowHeight = 54.dp
val viewPaddingX = 20.dp
val viewPaddingY = 15.dp
val spacerDefaultHeight = 10.dp
val spacerDefaultWidth = 10.dp

val roundedCornerRadius = 12.dp
val cardElevation = 4.dp

val buttonWidth = 200.dp
val imgApplyThumbnailSize = 80.dp
val appliedProjectSystemMaxWidth = 120.dp

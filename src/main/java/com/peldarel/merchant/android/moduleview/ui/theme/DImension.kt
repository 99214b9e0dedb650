package com.peldarel.merchant.android.moduleview.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Density-independent pixels, so these sizes scale with screen density.
 */
val RowSpacing = 18.dp
val RowHeight = 54.dp
val ViewPaddingX = 20.dp
val ViewPaddingY = 15.dp
val SpacerDefaultHeight = 10.dp
val SpacerDefaultWidth = 10.dp

val RoundedCornerRadius = 12.dp
val CardElevation = 4.dp

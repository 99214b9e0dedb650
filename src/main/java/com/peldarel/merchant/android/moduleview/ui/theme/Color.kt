package com.peldarel.merchant.android.moduleview.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Values are ARGB; the leading FF makes each color fully opaque.
 */
val PeldarelBlue = Color(0xFF189ACA)
val LightGray = Color(0xFFF5F5F5)
val DarkGray = Color(0xFFB0B0B0)
val WarningRed = Color(0xFFE05A33)

/*
 * Declares fixed ARGB colour constants, plus a composition local that carries an AppColorPallet
 * for screens to read.
 */
package com.peldarel.merchant.android.moduleview.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val peldarelBlue = Color(0xFF189ACA)
val lightGray = Color(0xFFF5F5F5)
val darkGray = Color(0xFFB0B0B0)
val warningRed = Color(0xFFE05A33)
val DTGreen = Color(0xFF2E9E4F)
val DarkTint = Color(0xFF3C3C3C)

/**
 * Colours a screen reads through [LocalAppColorPallet].
 */
data class AppColorPallet(
    val titleColorDark: Color = Color(0xFF0D3B66)
)

/**
 * Screens with no provider above them get the default AppColorPallet(). Changing a provided value
 * recomposes the whole provided subtree.
 */
val LocalAppColorPallet = staticCompositionLocalOf { AppColorPallet() }

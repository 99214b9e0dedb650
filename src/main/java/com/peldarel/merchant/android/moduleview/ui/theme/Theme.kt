/*
 * Wraps content in MaterialTheme with the palette, typography and shapes, and colours the system
 * bars for the chosen mode. Only the system bar colour changes with darkTheme.
 */
package com.peldarel.merchant.android.moduleview.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

private val LightColorPalette = lightColors(
    primary = peldarelBlue,
    secondary = darkGray,
    background = lightGray,
    surface = Color.White,
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = Color.Black,
    onSurface = Color.Black
)

// The dark theme reuses the light palette.
private val DarkColorPalette = LightColorPalette

@Composable
fun PeldarelKMMTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The controller is remembered across recompositions, but the bar colour below is set again on
    // every recomposition.
    val systemUiController = rememberSystemUiController()

    // darkTheme defaults to the system setting, so a caller can force either mode by passing it
    // explicitly.
    if (darkTheme) {
        systemUiController.setSystemBarsColor(Color.Transparent)
    } else {
        systemUiController.setSystemBarsColor(LightColorPalette.background)
    }

    MaterialTheme(
        colors = if (darkTheme) DarkColorPalette else LightColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}

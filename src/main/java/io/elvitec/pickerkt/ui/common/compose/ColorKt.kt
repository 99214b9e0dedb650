/*
 * Converts colors to HslColor, changes lightness, then converts back and keeps the original alpha.
 */
package io.elvitec.pickerkt.ui.common.compose

import androidx.compose.ui.graphics.Color

/**
 * Lightness is in 0..1 and HslColor clamps it, so any amount of 1 or more gives full lightness.
 */
fun Color.lighten(amount: Int): Color = toHsl()
    .let {
        it.copy(lightness = it.lightness + amount).toColor(alpha)
    }

fun Color.darken(amount: Int): Color = toHsl()
    .let {
        it.copy(lightness = it.lightness - amount).toColor(alpha)
    }

/**
 * The change is relative: lightness 0.4 with fraction 0.5 becomes 0.6, and darken gives 0.2.
 */
fun Color.lighten(fraction: Float): Color = toHsl()
    .let {
        it.copy(lightness = it.lightness + (fraction * it.lightness)).toColor(alpha)
    }

fun Color.darken(fraction: Float): Color = toHsl()
    .let {
        it.copy(lightness = it.lightness - (fraction * it.lightness)).toColor(alpha)
    }

// Weighted perceived brightness; the components are in 0..1, so the mid-gray threshold is scaled to match.
fun Color.isDark(): Boolean = ((red * 299) + (green * 587) + (blue * 114)) / 1000 < (128f / 255f)

fun Color.isLight(): Boolean = !isDark()

// RGB to HSL conversion; hue is normalized to 0..1.
fun Color.toHsl(): HslColor {
    val colors = listOf(red, green, blue)
    // The list always has three elements, so neither result is null.
    val maxColor = colors.maxOrNull()!!
    val minColor = colors.minOrNull()!!

    val lightness = (maxColor + minColor) / 2
    var hue = 0f
    var saturation = 0f

    // For grays max equals min, so hue and saturation stay 0.
    if (maxColor != minColor) {
        val delta = maxColor - minColor
        saturation = if (lightness > 0.5) delta / (2 - maxColor - minColor) else delta / (maxColor + minColor)
        hue = when {
            // Example: red 1, green 0, blue 0.5 gives delta 1 and -0.5 + 6 = 5.5, so hue is 5.5 /
            // 6 ≈ 0.917 (330°).
            red > green && red > blue -> (green - blue) / delta + (if (green < blue) 6 else 0)
            green > blue -> (blue - red) / delta + 2
            else -> (red - green) / delta + 4
        }.let { it / 6 }
    }
    return HslColor(hue, saturation, lightness)
}

package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.graphics.Color

/**
 * Colours given as hex text, for [createColorFromHex].
 */
object ColorHex {
    /** Icons and text drawn on the app bar. */
    const val decorationText = "#FFFFFF"
}

/**
 * The colour of "#RRGGBB" or "#AARRGGBB" text (the '#' may be left out).
 */
fun createColorFromHex(hex: String): Color {
    val value = hex.removePrefix("#").toLong(16)
    return if (hex.removePrefix("#").length <= 6) Color(0xFF000000 or value) else Color(value)
}

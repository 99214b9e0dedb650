package io.elvitec.pickerkt.ui.common.compose

import androidx.compose.ui.graphics.Color

/**
 * Holds hue, saturation and lightness as fractions clamped to 0..1, and turns them back into a
 * Compose Color by scaling hue to degrees, so 0.5 becomes 180.
 */
class HslColor(
    hue: Float,
    saturation: Float,
    lightness: Float
) {
    // Components are clamped to 0..1.
    val hue: Float = hue.coerceIn(0f..1f)
    val saturation: Float = saturation.coerceIn(0f..1f)
    val lightness: Float = lightness.coerceIn(0f..1f)

    fun toColor(alpha: Float = 1f): Color = Color.hsl(
        hue * 360,
        saturation,
        lightness,
        alpha
    )

    /**
     * This goes through the constructor, so changed values are clamped again.
     */
    fun copy(
        hue: Float = this.hue,
        saturation: Float = this.saturation,
        lightness: Float = this.lightness
    ): HslColor = HslColor(hue, saturation, lightness)

    override fun toString(): String =
        "HslColor(hue=$hue, saturation=$saturation, lightness=$lightness)"
}

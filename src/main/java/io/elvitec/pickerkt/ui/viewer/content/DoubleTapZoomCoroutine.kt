/*
 * Animates the scale to double the current zoom level rounded to a whole number, clamped to the
 * configured range, and then marks the double-tap zoom as applied.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt

internal class DoubleTapZoomCoroutine(
    val animatableScale: Animatable<Float, AnimationVector1D>,
    val config: ContentPreviewConfig,
    val zoomLevel: MutableState<Float>,
    val doubleTapZoomOnce: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Example: zoom 1.4 rounds to 1, giving 2. Zoom 2.6 rounds to 3, giving 6, which the clamp
        // lowers to maxZoomLevel if that is smaller.
        animatableScale.animateTo(
            (zoomLevel.getZoomLevel().roundToInt() * 2f)
                .coerceIn(config.minZoomLevel, config.maxZoomLevel)
        )

        doubleTapZoomOnce.setDoubleTapZoomOnce(true)
    }
}

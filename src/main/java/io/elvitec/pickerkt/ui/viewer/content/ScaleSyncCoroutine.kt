/*
 * Copies the scale animatable's current value into the zoom level state, the reverse direction of
 * ScaleSnapCoroutine, so animated zoom reaches the graphics layer.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

internal class ScaleSyncCoroutine(
    val animatableScale: Animatable<Float, AnimationVector1D>,
    val zoomLevel: MutableState<Float>
) {
    suspend operator fun invoke() {
        zoomLevel.setZoomLevel(animatableScale.value)
    }
}

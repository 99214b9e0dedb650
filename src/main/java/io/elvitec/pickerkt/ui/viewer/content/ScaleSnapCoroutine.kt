/*
 * Copies the zoom level state into the scale animatable, but only when no animation is running on
 * it.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

internal class ScaleSnapCoroutine(
    val animatableScale: Animatable<Float, AnimationVector1D>,
    val zoomLevel: MutableState<Float>
) {
    suspend operator fun invoke() {
        // snapTo would cancel a running animation, such as a double-tap zoom, so the check lets it
        // finish.
        if (!animatableScale.isRunning) {
            animatableScale.snapTo(zoomLevel.getZoomLevel())
        }
    }
}

/*
 * Copies the rotation state into the rotation animatable, but only when no animation is running on
 * it.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

internal class RotationSnapCoroutine(
    val animatableRotation: Animatable<Float, AnimationVector1D>,
    val rotation: MutableState<Float>
) {
    suspend operator fun invoke() {
        // snapTo would cancel a running animation, such as the return to zero after a press, so
        // the check lets it finish.
        if (!animatableRotation.isRunning) {
            animatableRotation.snapTo(rotation.getRotation())
        }
    }
}

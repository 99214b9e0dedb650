/*
 * Copies the rotation animatable's current value into the rotation state, the reverse direction of
 * RotationSnapCoroutine, so animated rotation reaches the graphics layer.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

internal class RotationSyncCoroutine(
    val animatableRotation: Animatable<Float, AnimationVector1D>,
    val rotation: MutableState<Float>
) {
    suspend operator fun invoke() {
        rotation.setRotation(animatableRotation.value)
    }
}

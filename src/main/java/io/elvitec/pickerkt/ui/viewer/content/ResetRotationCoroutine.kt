/*
 * Animates the rotation animatable back to the configured initial rotation, suspending until the
 * animation ends or is cancelled.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal class ResetRotationCoroutine(
    val animatableRotation: Animatable<Float, AnimationVector1D>,
    val config: ContentPreviewConfig
) {
    suspend operator fun invoke() {
        animatableRotation.animateTo(config.initialRotationDegree)
    }
}

/*
 * Animates the pan animatable back to the configured initial pan offset, suspending until the
 * animation ends or is cancelled.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset

internal class ResetPanCoroutine(
    val animatablePanOffset: Animatable<Offset, AnimationVector2D>,
    val config: ContentPreviewConfig
) {
    suspend operator fun invoke() {
        animatablePanOffset.animateTo(config.initialPanOffset)
    }
}

/*
 * Copies the pan offset state into the pan animatable, but only when no animation is running on
 * it.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class PanOffsetSnapCoroutine(
    val animatablePanOffset: Animatable<Offset, AnimationVector2D>,
    val panOffset: MutableState<Offset>
) {
    suspend operator fun invoke() {
        // snapTo would cancel a running animateTo, such as a pan reset, so this check lets that
        // animation finish.
        if (!animatablePanOffset.isRunning) {
            animatablePanOffset.snapTo(panOffset.getPanOffset())
        }
    }
}

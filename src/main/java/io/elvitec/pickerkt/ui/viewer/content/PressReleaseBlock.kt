/*
 * On each press, waits until the pointer is released and then animates the rotation back to zero
 * degrees.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

internal class PressReleaseBlock(
    val animatableRotation: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        scope.awaitRelease()

        // The animation starts only after awaitRelease returns, so a rotation made during the
        // press is kept until the finger lifts.
        animatableRotation.animateTo(0f)
    }
}

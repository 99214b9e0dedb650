/*
 * Copies the pan animatable's current value into the pan offset state, the reverse direction of
 * PanOffsetSnapCoroutine, so an animated pan reaches the state the graphics layer reads.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class PanOffsetSyncCoroutine(
    val animatablePanOffset: Animatable<Offset, AnimationVector2D>,
    val panOffset: MutableState<Offset>
) {
    suspend operator fun invoke() {
        panOffset.setPanOffset(animatablePanOffset.value)
    }
}

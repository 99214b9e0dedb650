/*
 * Handles a double tap by toggling between a zoomed-in view and a reset view, with
 * doubleTapZoomOnce recording which side of the toggle is current. While the flag is false, it
 * launches DoubleTapZoomCoroutine, which sets the flag only after its zoom animation ends. While
 * the flag is true, it passes the scale, rotation and pan animatables to the scope's resetState
 * and clears the flag at once.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DoubleTapLambda(
    val coroutineScope: CoroutineScope,
    val doubleTapZoomOnce: MutableState<Boolean>,
    val animatableScale: Animatable<Float, AnimationVector1D>,
    val config: ContentPreviewConfig,
    val zoomLevel: MutableState<Float>,
    val animatableRotation: Animatable<Float, AnimationVector1D>,
    val animatablePanOffset: Animatable<Offset, AnimationVector2D>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The flag stays false until the zoom animation completes, so a second double tap during
        // that animation launches another zoom rather than a reset.
        if (!doubleTapZoomOnce.getDoubleTapZoomOnce()) {
            coroutineScope.launch {
                DoubleTapZoomCoroutine(
                    animatableScale = animatableScale,
                    config = config,
                    zoomLevel = zoomLevel,
                    doubleTapZoomOnce = doubleTapZoomOnce,
                )()
            }
        } else {
            coroutineScope.resetState(
                animatableScale = animatableScale,
                config = config,
                animatableRotation = animatableRotation,
                animatablePanOffset = animatablePanOffset,
            )
            doubleTapZoomOnce.setDoubleTapZoomOnce(false)
        }
    }
}

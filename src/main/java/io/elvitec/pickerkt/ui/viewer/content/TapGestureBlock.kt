/*
 * Sets up tap handling for the content. A single tap calls onClick, a double tap toggles zoom
 * through DoubleTapLambda, a long press does nothing, and each press resets rotation on release
 * through PressReleaseBlock. The animatables and states passed in are shared with those handlers.
 * The coroutine scope lets the double-tap handler launch animations from a non-suspending
 * callback.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal class TapGestureBlock(
    val coroutineScope: CoroutineScope,
    val doubleTapZoomOnce: MutableState<Boolean>,
    val animatableScale: Animatable<Float, AnimationVector1D>,
    val config: ContentPreviewConfig,
    val zoomLevel: MutableState<Float>,
    val animatableRotation: Animatable<Float, AnimationVector1D>,
    val animatablePanOffset: Animatable<Offset, AnimationVector2D>,
    val onClick: () -> Unit
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // One PressReleaseBlock is created per invoke and reused for every press.
        val pressBlock = PressReleaseBlock(
            animatableRotation = animatableRotation,
        )
        // Because onDoubleTap is set, detectTapGestures calls onTap only after the double-tap
        // timeout passes without a second tap.
        scope.detectTapGestures(
            onDoubleTap = DoubleTapLambda(
                coroutineScope = coroutineScope,
                doubleTapZoomOnce = doubleTapZoomOnce,
                animatableScale = animatableScale,
                config = config,
                zoomLevel = zoomLevel,
                animatableRotation = animatableRotation,
                animatablePanOffset = animatablePanOffset,
            ),
            onLongPress = TapNoopLambda,
            onPress = { pressBlock(scope = this, offset = it) },
            onTap = TapClickLambda(onClick),
        )
    }
}

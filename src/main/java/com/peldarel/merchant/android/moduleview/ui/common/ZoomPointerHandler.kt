/*
 * Connects pointerInput to ZoomGestureHandler. It opens a pointer event scope and runs one zoom,
 * pan and rotate gesture against the shared scale, offset and rotation states.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * `pointerInput` 的处理：在 `awaitPointerEventScope` 中运行 [ZoomGestureHandler]。
 */
internal class ZoomPointerHandler(
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val rotationState: MutableState<Float>,
) {
    /**
     * The call suspends until the gesture ends.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            // A new handler wraps the same four states on each call, so the values carry over
            // between gestures.
            with(ZoomGestureHandler(scale, offsetX, offsetY, rotationState)) { invoke() }
        }
    }
}

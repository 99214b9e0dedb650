/*
 * Tracks one multi-touch gesture and folds its zoom, pan and rotation into four shared
 * MutableState values. The owner reads these values to transform its view. Pan and rotation build
 * up only while the scale stays above 1.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent

/**
 * This is the neutral zoom factor, and also the threshold the scale must exceed before panning is
 * allowed.
 */
private const val ZOOM_DEFAULT_VALUE: Float = 1f

/**
 * 触控识别 zoom/pan/rotate 手势的内部 helper。
 *
 * 按下后持续读取指针事件，更新 scale/offsetX/offsetY/rotationState，直到所有手指抬起。
 * 缩放不大于 1 时复位 scale 和偏移。
 */
internal class ZoomGestureHandler(
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val rotationState: MutableState<Float>,
) {
    /**
     * This runs as an extension on the pointer scope, so it can be called only inside
     * awaitPointerEventScope. It returns after one gesture.
     */
    suspend operator fun AwaitPointerEventScope.invoke() {
        awaitFirstDown()
        var zoom = ZOOM_DEFAULT_VALUE
        var pan: Offset
        var rotation = ZOOM_DEFAULT_VALUE
        var event: PointerEvent
        // Each event multiplies the scale by its zoom. For example, at scale 1.5 a pinch with zoom
        // 0.5 gives 0.75, which fails the check and snaps back to 1 with no offset. A pure pan at
        // scale 1 also resets the offsets, so dragging moves the view only when zoomed in.
        do {
            event = awaitPointerEvent()
            zoom = event.calculateZoom()
            scale.value *= zoom
            if (scale.value > ZOOM_DEFAULT_VALUE) {
                pan = event.calculatePan()
                offsetX.value += pan.x
                offsetY.value += pan.y
                rotation = event.calculateRotation()
                rotationState.value += rotation
            } else {
                scale.value = 1f
                offsetX.value = 0f
                offsetY.value = 0f
            }
        } while (event.changes.any { it.pressed })
    }
}

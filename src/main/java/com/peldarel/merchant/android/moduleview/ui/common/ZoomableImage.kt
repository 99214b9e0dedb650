/*
 * Draws a painter that the user can transform with gestures. Four remembered states hold the
 * scale, the x and y offsets and the rotation. ZoomPointerHandler updates them from the pointer
 * input of the surrounding Box, and the image's graphics layer reads them when drawing. The states
 * are remembered without keys, so a new painter keeps the current zoom and pan.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput

/**
 * An image that pinches to zoom (shown between [minScale] and [maxScale]), pans while zoomed and,
 * with [isRotation], turns with a two-finger twist.
 */
@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    painter: Painter,
    maxScale: Float = 5f,
    minScale: Float = 1f,
    isRotation: Boolean = true
) {
    val scale = remember { mutableStateOf(1f) }
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }
    val rotation = remember { mutableStateOf(0f) }
    // The handler is made once and shares the same state objects, so its writes reach the graphics
    // layer directly.
    val handler = remember { ZoomPointerHandler(scale, offsetX, offsetY, rotation) }
    Box(
        modifier
            .clipToBounds()
            .pointerInput(Unit) { handler(this) },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Only the drawn value is clamped. With the default 1 to 5, a stored scale of
                    // 7 draws at 5, and the stored value itself is not changed here.
                    val shown = scale.value.coerceIn(minScale, maxScale)
                    scaleX = shown
                    scaleY = shown
                    translationX = offsetX.value
                    translationY = offsetY.value
                    // With isRotation false, the stored rotation is ignored when drawing.
                    rotationZ = if (isRotation) rotation.value else 0f
                }
        )
    }
}

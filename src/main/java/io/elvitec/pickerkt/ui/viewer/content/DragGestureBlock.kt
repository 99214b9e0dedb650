/*
 * Installs drag detection that pans the content through PanDragLambda, sharing the zoom, pan
 * offset and measured width and height states with it. The zoom check runs once, when invoke is
 * called, so whether dragging is enabled depends on the zoom at that moment.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DragGestureBlock(
    val config: ContentPreviewConfig,
    val zoomLevel: MutableState<Float>,
    val panOffset: MutableState<Offset>,
    val width: MutableState<Int>,
    val height: MutableState<Int>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // Dragging pans the image only once it is zoomed to at least the initial level
        if (zoomLevel.getZoomLevel() >= config.initialZoomLevel.getFloatingErrorMargin()) {
            // detectDragGestures suspends while it handles gestures; when the check fails, invoke
            // returns at once and no drag handler is installed.
            scope.detectDragGestures(
                onDrag = PanDragLambda(
                    panOffset = panOffset,
                    zoomLevel = zoomLevel,
                    width = width,
                    height = height,
                )
            )
        }
    }
}

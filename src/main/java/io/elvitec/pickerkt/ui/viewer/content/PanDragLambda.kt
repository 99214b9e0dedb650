/*
 * Turns each drag step into a new pan offset, scaled by the rounded zoom level, and stores it
 * through setOffset along with the zoom and the measured size.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.consumeAllChanges
import kotlin.math.roundToInt

internal class PanDragLambda(
    val panOffset: MutableState<Offset>,
    val zoomLevel: MutableState<Float>,
    val width: MutableState<Int>,
    val height: MutableState<Int>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // The change is consumed so that other pointer handlers do not also act on it.
        change.consumeAllChanges()

        panOffset.setOffset(
            zoomLevel = zoomLevel,
            width = width,
            height = height,
            newOffset = panOffset.getPanOffset() +
                    Offset(
                        dragAmount.x * zoomLevel.getZoomLevel().roundToInt(),
                        dragAmount.y * zoomLevel.getZoomLevel().roundToInt()
                    ),
        )
    }
}

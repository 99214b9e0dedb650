/*
 * Applies each pinch, rotate and pan step to the shared states: it multiplies the zoom, adds the
 * rotation and adds the pan change to the offset.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class TransformGestureLambda(
    val zoomLevel: MutableState<Float>,
    val config: ContentPreviewConfig,
    val rotation: MutableState<Float>,
    val panOffset: MutableState<Offset>,
    val width: MutableState<Int>,
    val height: MutableState<Int>
) : (Float, Offset, Float) -> Unit {
    override fun invoke(
        zoomChange: Float,
        panChange: Offset,
        rotationChange: Float
    ) {
        // Example: zoom 2 with a step of 1.1 passes 2.2 to setScale together with the config.
        zoomLevel.setScale(config, zoomLevel.getZoomLevel() * zoomChange)
        // Kotlin's % keeps the sign of the dividend, so 350 + 20 gives 10, while -10 - 5 stays
        // -15.
        rotation.setRotation((rotation.getRotation() + rotationChange) % 360)
        panOffset.setOffset(
            zoomLevel = zoomLevel,
            width = width,
            height = height,
            newOffset = panOffset.getPanOffset() + panChange
        )
    }
}

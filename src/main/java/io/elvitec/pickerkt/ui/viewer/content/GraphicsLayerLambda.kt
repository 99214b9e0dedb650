/*
 * Applies the shared zoom, rotation and pan states to the content's graphics layer, so gestures
 * and animations change how the content is drawn without changing its layout.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerLambda(
    val zoomLevel: MutableState<Float>,
    val rotation: MutableState<Float>,
    val panOffset: MutableState<Offset>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The same zoom goes to both axes, which keeps the aspect ratio.
        graphicsLayer.scaleX = zoomLevel.getZoomLevel()
        graphicsLayer.scaleY = zoomLevel.getZoomLevel()
        graphicsLayer.rotationZ = rotation.getRotation()
        graphicsLayer.translationX = panOffset.getPanOffset().x
        graphicsLayer.translationY = panOffset.getPanOffset().y
    }
}

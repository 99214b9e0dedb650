/*
 * Records the content's laid-out width and height in pixels into shared states, which the pan code
 * passes to setOffset with each new offset.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class SizeChangedLambda(
    val height: MutableState<Int>,
    val width: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        height.setHeight(coordinates.size.height)
        width.setWidth(coordinates.size.width)
    }
}

/*
 * Adapts a no-argument click callback to a tap handler and ignores the tap position.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.ui.geometry.Offset

internal class TapClickLambda(val onClick: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onClick()
    }
}

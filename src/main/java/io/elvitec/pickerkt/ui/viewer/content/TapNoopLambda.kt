/*
 * Gives long presses a handler that does nothing.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.ui.geometry.Offset

internal object TapNoopLambda : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
    }
}

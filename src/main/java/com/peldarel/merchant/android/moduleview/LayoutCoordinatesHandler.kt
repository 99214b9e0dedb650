/*
 * Takes layout coordinates callbacks and does nothing with them; invoke returns at once.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.layout.LayoutCoordinates

private class LayoutCoordinatesHandler : (LayoutCoordinates) -> Unit{
    override fun invoke(coordinates: LayoutCoordinates) {
        return
    }

}

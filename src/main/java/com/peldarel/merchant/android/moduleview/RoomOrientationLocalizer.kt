/*
 * Adapts an (index, item) label callback to HeatLoadCalculator.roomOrientationLocalized, passing
 * only the item and ignoring the index.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.HeatLoadCalculator

private class RoomOrientationLocalizer : (Int, String) -> String{
    override fun invoke(index: Int, item: String): String {
        return HeatLoadCalculator().roomOrientationLocalized(item)
    }

}

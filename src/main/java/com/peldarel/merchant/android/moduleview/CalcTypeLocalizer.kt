/*
 * Adapts an (index, item) label callback to HeatLoadCalculator.calcTypeLocalized, passing only the
 * item and ignoring the index.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.HeatLoadCalculator

private class CalcTypeLocalizer : (Int, String) -> String{
    override fun invoke(index: Int, item: String): String {
        return HeatLoadCalculator().calcTypeLocalized(item)
    }

}

/*
 * Labels a unit by its symbol; the list index is accepted but not used.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.UnitConversion

class DataInputRowUnitSymbol() : (Int, UnitConversion.Unit) -> String {
    override fun invoke(index: Int, it: UnitConversion.Unit): String {
        return it.symbol
    }
}

/*
 * Labels a unit by its symbol alone and ignores the index argument.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.UnitConversion

internal object ParamInputRowSymbol : (Int, UnitConversion.Unit) -> String {

    override fun invoke(index: Int, u: UnitConversion.Unit): String {
        return u.symbol
    }
}

/*
 * Unit-selection callback that ignores whatever unit it is given and changes nothing.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.UnitConversion

class  DataInputRowUnitSelected (): (UnitConversion.Unit) -> Unit {
    override fun invoke(it: UnitConversion.Unit) {
        //Does nothing
    }
}

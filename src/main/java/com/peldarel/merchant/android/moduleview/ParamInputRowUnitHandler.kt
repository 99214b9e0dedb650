/*
 * Typed as a callback that takes a UnitConversion.Unit and returns Unit, so it fits any such
 * parameter.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.UnitConversion

internal object ParamInputRowUnitHandler : (UnitConversion.Unit) -> Unit {

    override fun invoke(unit: UnitConversion.Unit) {
        // Default unit-change handler: does nothing.
    }
}

/*
 * Gives each calculator row its name as the label, whatever its position.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.AddChargeCalculator

internal object CalculatorItemLabel : (Int, AddChargeCalculator) -> String {
    override fun invoke(index: Int, item: AddChargeCalculator): String {
        return item.name
    }
}

/*
 * Maps a temperature unit to its symbol string, and the precision argument does not change the
 * result.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.UnitConversion

internal object TemperatureSymbol : (Int, UnitConversion.Temperature) -> String {
    override fun invoke(precision: Int, temperatureUnit: UnitConversion.Temperature) =
        temperatureUnit.symbol
}

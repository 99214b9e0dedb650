/*
 * Holds the unit converter's state as Compose snapshot state, so reads in UnitConversionScreen
 * recompose when it changes. It starts on the Pressure converter, with Bar as the input unit and
 * an empty input.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.UnitConversion

class UnitConversionViewModel : PeldarelViewModel() {
    var selectedConverter by mutableStateOf<UnitConversion.Converter>(UnitConversion.Converter.Pressure)
    var selectedUnit by mutableStateOf<UnitConversion.Unit>(UnitConversion.Pressure.Bar)
    var inputValue by mutableStateOf("")
}

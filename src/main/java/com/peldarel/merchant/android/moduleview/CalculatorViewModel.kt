/*
 * Holds one screen's calculator modules as observable state, so refilling it redraws the screen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.mutableStateListOf
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.Module

class CalculatorViewModel : PeldarelViewModel() {
    val calculators = mutableStateListOf<Module>()
}

package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.common.toValidNumberValue

/**
 * Stores the length input after cleaning it into a valid number value.
 * */
class VrvCalculatorLengthUpdater(private val lengthState: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        // The cleaned value is stored, not the raw input, so the state always holds the cleaned
        // form.
        lengthState.value = it.toValidNumberValue()
    }
}

/*
 * Creates the text holder for a length input field.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Mutable state for length.
 * */
object VrvCalculatorLengthStateInit : () -> MutableState<String> {
    /**
     * Each call makes a new, independent state that starts with no text.
     */
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}

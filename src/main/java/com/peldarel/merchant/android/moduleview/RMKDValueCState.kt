/*
 * Creates a new Compose MutableState<Double> that starts at 0.0 each time it is invoked.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object RMKDValueCState : () -> MutableState<Double> {
    override fun invoke(): MutableState<Double> = mutableStateOf(0.0)
}

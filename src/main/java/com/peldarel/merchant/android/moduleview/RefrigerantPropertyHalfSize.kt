/*
 * Factory that returns a new Float state holding zero on every call.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object RefrigerantPropertyHalfSize : Function0<MutableState<Float>> {
    override fun invoke(): MutableState<Float> = mutableStateOf(0f)
}

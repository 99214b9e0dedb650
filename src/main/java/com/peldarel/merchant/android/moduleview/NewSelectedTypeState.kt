/*
 * Creates a new type state on each call, starting at Indoor, the first type the category filter
 * checks.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object NewSelectedTypeState : Function0<MutableState<TechSpecModelType>> {
    override fun invoke(): MutableState<TechSpecModelType> =
        mutableStateOf(TechSpecModelType.Indoor)
}

/*
 * Each invoke returns a new, separate Compose MutableState for the loading flag that starts as
 * false.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class LoadingState : Function0<MutableState<Boolean>> {
    override fun invoke() = mutableStateOf(false)
}

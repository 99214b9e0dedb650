/*
 * Function object that makes a new false flag on each call, so no two callers share one state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class DataInputRowUnitExpandedState() : () -> MutableState<Boolean>
{
    override fun invoke() : MutableState<Boolean>
    {
        return mutableStateOf(false)
    }
}

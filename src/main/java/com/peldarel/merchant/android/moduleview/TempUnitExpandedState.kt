/*
 * Creates a new Compose Boolean state that starts at false each time it is invoked.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TempUnitExpandedState : () -> MutableState<Boolean> {
    override fun invoke() =
        mutableStateOf(false)
}

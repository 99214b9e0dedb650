/*
 * Creates a new Compose MutableState<String> that starts empty each time it is invoked.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object RMKDTotalLengthState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}

/*
 * Creates a new mutable string state that starts empty; each call returns a separate state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SysCompSearchTermState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}

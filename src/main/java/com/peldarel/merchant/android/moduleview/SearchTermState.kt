/*
 * Each invocation returns a new mutable Compose String state rather than a shared one.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SearchTermState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}

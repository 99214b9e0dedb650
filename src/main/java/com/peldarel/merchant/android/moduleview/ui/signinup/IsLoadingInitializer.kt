/*
 * Supplies a fresh Compose MutableState of Boolean, starting false, on every invocation.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class IsLoadingInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

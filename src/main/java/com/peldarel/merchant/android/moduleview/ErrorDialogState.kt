/*
 * Each invoke returns a new, separate Compose MutableState that starts as an empty string.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ErrorDialogState : Function0<MutableState<String>> {
    override fun invoke() = mutableStateOf("")
}

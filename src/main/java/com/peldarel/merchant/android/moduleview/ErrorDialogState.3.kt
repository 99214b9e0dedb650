/*
 * Factory whose each invoke creates a new String Compose state holding empty text, with nothing
 * cached between calls.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ErrorDialogState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}

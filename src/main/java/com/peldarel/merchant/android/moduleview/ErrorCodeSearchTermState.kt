/*
 * Factory for a new Compose state holding a search term, starting empty.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ErrorCodeSearchTermState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}

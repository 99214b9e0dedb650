/*
 * Each call creates a new mutable Compose state holding an empty search term.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SearchTermState : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}

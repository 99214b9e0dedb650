/*
 * Creates a fresh search state that starts empty, so the name filter initially passes everything.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object NewSearchTermState : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}

/*
 * Each call creates a new, separate Compose string state that starts empty, so callers must keep
 * the instance they receive.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AECCategorySearchTermState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
return mutableStateOf("")
    }
}

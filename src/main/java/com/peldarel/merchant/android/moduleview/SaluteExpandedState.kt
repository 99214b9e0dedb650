/*
 * Factory whose each invoke creates a new Boolean Compose state starting at false, so no instance
 * is shared.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SaluteExpandedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

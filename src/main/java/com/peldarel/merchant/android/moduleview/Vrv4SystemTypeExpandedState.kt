/*
 * Supplies the open-or-closed flag for the system type selection dropdown.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Expanded state for system type selection.
 * */
private object Vrv4SystemTypeExpandedState : () -> MutableState<Boolean> {
    /**
     * Each call makes a separate flag that starts false, so callers keep the one returned.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

/*
 * Works as a tap handler that takes focus away from whichever field currently holds it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

/**
 * Defocus / remove focus from text field.
 * */
class VrvCalculatorFocusClearer(private val focusManager: FocusManager) : (Offset) -> Unit {
    /**
     * The offset is ignored, so a call at any position clears focus.
     */
    override fun invoke(offset: Offset) = focusManager.clearFocus()
}

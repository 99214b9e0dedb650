/*
 * Handles a tap at any offset by clearing focus through the injected FocusManager; the tap
 * position is ignored.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

private class HeatLoadMainScreenTapHandler(private val focusManager: FocusManager) : (Offset) -> Unit{
    override fun invoke(offset: Offset) {
        this.focusManager.clearFocus()
    }
}

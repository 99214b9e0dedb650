/*
 * A callback that takes an Offset, ignores the position and clears the current focus through the
 * given FocusManager.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class CouponDetailScreenClearFocus(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        focusManager.clearFocus()
    }
}

/*
 * Tap handler for the main screen that clears focus wherever the tap lands; the offset is not
 * used.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class SupplierMainScreenTapClearFocus(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}

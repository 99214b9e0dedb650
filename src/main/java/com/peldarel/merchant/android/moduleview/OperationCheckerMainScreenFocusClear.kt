/*
 * Tap handler that ignores where the tap landed and clears the current focus from the focus
 * manager.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class OperationCheckerMainScreenFocusClear(private val focusManager: FocusManager)
    : (Offset) -> Unit
{
    override fun invoke(it: Offset) { focusManager.clearFocus() }
}

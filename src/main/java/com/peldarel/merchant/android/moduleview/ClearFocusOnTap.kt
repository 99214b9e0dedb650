/*
 * Clears focus from whichever element holds it on every tap, ignoring the tap position.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(private val focusManager: FocusManager) : (Offset) -> Unit {
    override operator fun invoke(offset: Offset) = focusManager.clearFocus()
}

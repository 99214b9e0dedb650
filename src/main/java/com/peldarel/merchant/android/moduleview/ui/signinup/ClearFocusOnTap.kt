/*
 * Clears keyboard focus through the given focus manager on each tap, ignoring the tapped offset.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

private class ClearFocusOnTap(
    private val focusManager: FocusManager
) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        focusManager.clearFocus()
    }
}

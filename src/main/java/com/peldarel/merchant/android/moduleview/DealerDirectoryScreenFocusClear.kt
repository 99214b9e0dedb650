/*
 * Wraps a focus manager as an Offset callback; the offset is ignored, so every call simply clears
 * focus.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class DealerDirectoryScreenFocusClear(
    private val focusManager: FocusManager
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}

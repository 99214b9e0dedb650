/*
 * Makes a tap handler for one FocusManager that ignores the tap offset and only clears focus.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

val InquiryFocusClearHandler: (FocusManager) -> (Offset) -> Unit = { focusManager ->
    {
        focusManager.clearFocus()
    }
}

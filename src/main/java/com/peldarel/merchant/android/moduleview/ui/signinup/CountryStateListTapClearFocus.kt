/*
 * Each reported tap clears the current focus through the FocusManager; the tap offset is not used.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.ui.focus.FocusManager

internal class CountryStateListTapClearFocus(
    private val focusManager: FocusManager
) : kotlin.jvm.functions.Function1<androidx.compose.ui.geometry.Offset, kotlin.Unit> {
    override fun invoke(p1: androidx.compose.ui.geometry.Offset) {
        focusManager.clearFocus()
    }
}

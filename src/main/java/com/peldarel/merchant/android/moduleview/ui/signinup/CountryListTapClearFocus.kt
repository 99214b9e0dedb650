/*
 * Clears focus whenever a tap is reported, ignoring the tap's position.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.ui.focus.FocusManager

internal class CountryListTapClearFocus(
    private val focusManager: FocusManager
) : kotlin.jvm.functions.Function1<androidx.compose.ui.geometry.Offset, kotlin.Unit> {
    override fun invoke(p1: androidx.compose.ui.geometry.Offset) {
        focusManager.clearFocus()
    }
}

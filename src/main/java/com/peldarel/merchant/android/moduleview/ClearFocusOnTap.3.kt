/*
 * Tap handler that ignores the tap position and clears focus from whichever Compose element
 * currently holds it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

import kotlin.jvm.functions.Function1

internal class ClearFocusOnTap(
    private val focusManager: FocusManager,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}

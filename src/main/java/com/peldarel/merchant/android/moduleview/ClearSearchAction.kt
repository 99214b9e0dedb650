/*
 * A callable that empties the shared search-term state and then clears focus from whatever element
 * currently holds it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

private class ClearSearchAction(
    private val focusManager: FocusManager,
    private val searchTerm: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        searchTerm.value = ""
        focusManager.clearFocus()
    }
}

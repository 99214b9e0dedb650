/*
 * Resets the search to empty, which lets every name match again, and then drops focus from
 * whichever element holds it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class ClearSearchAction(
    private val focusManager: FocusManager,
    private val searchTerm: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        searchTerm.value = ""
        focusManager.clearFocus()
    }
}

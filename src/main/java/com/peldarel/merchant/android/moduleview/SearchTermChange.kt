/*
 * Writes each new text value it receives straight into the shared search-term state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

private class SearchTermChange(
    private val searchTerm: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        searchTerm.value = it
    }
}

/*
 * Stores typed text unchanged, so spaces become part of the case-insensitive substring the name
 * filter searches.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

internal class SearchTermChange(
    private val searchTerm: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        searchTerm.value = it
    }
}

/*
 * Writes each new search text into filterText, replacing the old value, so readers of that state
 * see the latest query.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState

internal class CountryListSearchChanged(
    private val filterText: MutableState<String>
) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(p1: kotlin.String) {
        filterText.value = p1
    }
}

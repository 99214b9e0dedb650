/*
 * Stores each new search text in filterText, overwriting the previous query, so readers of that
 * state observe it.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState

internal class CountryStateListSearchChanged(
    private val filterText: MutableState<String>
) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(p1: kotlin.String) {
        filterText.value = p1
    }
}

/*
 * Each invocation creates a new observable String state that starts empty, so separate callers
 * never share one filter value.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.mutableStateOf

internal object CountryListFilterText : kotlin.jvm.functions.Function0<androidx.compose.runtime.MutableState<kotlin.String>> {
    override fun invoke(): androidx.compose.runtime.MutableState<kotlin.String> {
        return mutableStateOf("")
    }
}

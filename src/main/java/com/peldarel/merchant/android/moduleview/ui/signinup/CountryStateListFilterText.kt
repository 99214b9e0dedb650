/*
 * Every call returns a fresh observable String state that holds the empty string, so two state
 * lists never share a filter.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.mutableStateOf

internal object CountryStateListFilterText : kotlin.jvm.functions.Function0<androidx.compose.runtime.MutableState<kotlin.String>> {
    override fun invoke(): androidx.compose.runtime.MutableState<kotlin.String> {
        return mutableStateOf("")
    }
}

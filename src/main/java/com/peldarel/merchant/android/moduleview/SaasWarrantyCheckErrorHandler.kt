/*
 * Failure callback taking an error string: it hides the result, turns loading off, then stores
 * that text in the shared error-dialog state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

internal class SaasWarrantyCheckErrorHandler(
    private val showResult: MutableState<Boolean>,
    private val errorDialog: MutableState<String>,
    private val loading: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(error: String) {
        showResult.value = false
        loading.value = false
        errorDialog.value = error
    }
}

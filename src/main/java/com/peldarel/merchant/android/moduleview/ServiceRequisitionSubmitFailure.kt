/*
 * Failure callback for submitForm. It clears the loading flag, then shows the received message
 * text in the error dialog.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

internal class ServiceRequisitionSubmitFailure(
    private val errorDialog: MutableState<String>,
    private val isApiLoading: MutableState<Boolean>,
) : (String) -> Unit {

    override fun invoke(message: String) {
        isApiLoading.value = false
        errorDialog.value = message
    }
}

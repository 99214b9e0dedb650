/*
 * Success callback for submitForm. It takes no response data, clears the loading flag and fills
 * the message dialog with the localized form-submitted text.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.formSubmitted

internal class ServiceRequisitionSubmitSuccess(
    private val messageDialog: MutableState<String>,
    private val isApiLoading: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isApiLoading.value = false
        messageDialog.value = formSubmitted(L.serviceRequisition.message)
    }
}

/*
 * Starts the warranty request as soon as the ViewModel is created and exposes the loading flag and
 * the resulting PDF link as Compose state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI

class CommercialWarrantyViewModel: PeldarelViewModel() {
    var loading by mutableStateOf(false)
    var pdfLink by mutableStateOf("")

    init {
        // Both callbacks clear the flag, and a failure leaves the link empty, so no PDF is opened.
        loading = true
        CoreAPI().commercialWarranty(
            onSuccess = {
                loading = false
                pdfLink = it
            },
            onFailure = {
                loading = false
            },
        )
    }
}

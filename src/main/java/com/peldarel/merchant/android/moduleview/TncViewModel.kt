/*
 * Holds the terms-and-conditions text for display. `syncTnc` requests it for a country code and
 * the current language, then replaces `tnc` with the result, or with the localized
 * content-unavailable message on failure.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.contentUnavailable

class TncViewModel : PeldarelViewModel() {
    /**
     * Stays empty until a `syncTnc` callback sets it.
     */
    var tnc by mutableStateOf("")

    fun syncTnc(countryCode: String){
        val coreAPI = CoreAPI()
        coreAPI.termsAndConditions(
            countryCode,
            AppViewModel.currentSelectedLanguageCode(),
            onSuccess = {
                tnc = it
            },
            onFailure = {
                tnc = L.error.message.contentUnavailable()
            }
        )
    }
}

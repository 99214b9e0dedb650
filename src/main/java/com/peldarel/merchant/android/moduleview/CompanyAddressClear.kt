/*
 * Clears the company address by writing an empty string through the view model.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.required

class CompanyAddressClear(private val model: ProfileViewModel, private val companyaddressErrorMessage: MutableState<String>) : () -> Unit {

    override fun invoke() {
        model.onProfileChange( Profile::companyAddress, "")
        // An empty address is always blank, so the required message is set directly instead of
        // being re-checked.
        setCompanyaddressErrorMessage(companyaddressErrorMessage, L.error.message.required())
    }
}

/*
 * Handles an edit to the company address: the text goes to the view model, then the shared error
 * state is updated from whether the text is blank.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.required

class CompanyAddressChange(private val model: ProfileViewModel, private val companyaddressErrorMessage: MutableState<String>) : (String) -> Unit {

    override fun invoke(it: String) {
        model.onProfileChange( Profile::companyAddress, it)
        // Whitespace-only input counts as blank, so "  " gets the required message while "a" sets
        // the error to an empty string.
        setCompanyaddressErrorMessage(companyaddressErrorMessage, it.isBlank().let { if(it) L.error.message.required() else "" })
    }
}

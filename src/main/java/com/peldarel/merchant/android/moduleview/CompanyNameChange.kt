/*
 * Passes each edit of the company name to the view model and updates the company name error state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.required

class CompanyNameChange(private val model: ProfileViewModel, private val companynameErrorMessage: MutableState<String>) : (String) -> Unit {

    override fun invoke(it: String) {
        model.onProfileChange( Profile::companyName, it)
        // Blank input, including whitespace only, yields the required message; any other text sets
        // the error to an empty string.
        setCompanynameErrorMessage(companynameErrorMessage, it.isBlank().let { if(it) L.error.message.required() else "" })
    }
}

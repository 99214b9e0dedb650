/*
 * Clears the company name in the view model's profile and, in the same no-argument call, sets the
 * paired error state to required(L.error.message).
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.required

class CompanyNameClearHandler(
    private val model: ProfileViewModel,
    private val companynameErrorMessage: MutableState<String>
) : () -> Unit  {
    override fun invoke() {
        model.onProfileChange(Profile::companyName, "")
        companynameErrorMessage.value = required(L.error.message)
    }
}

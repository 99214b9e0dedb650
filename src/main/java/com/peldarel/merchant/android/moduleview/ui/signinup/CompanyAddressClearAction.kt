/*
 * Empties the company address in the view model profile and shows the required error for that
 * field.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

private class CompanyAddressClearAction(
    private val model: RegisterViewModel,
    private val companyAddressErrorMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        model.onProfileChange(Profile::companyAddress, "")
        // Always "Required", since the value just set is empty and so blank.
        companyAddressErrorMessage.value = "Required"
    }
}

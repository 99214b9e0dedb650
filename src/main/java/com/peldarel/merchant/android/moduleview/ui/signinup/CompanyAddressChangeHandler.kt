/*
 * Writes each edit of the company address into the view model profile and recomputes the field's
 * error text.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

private class CompanyAddressChangeHandler(
    private val model: RegisterViewModel,
    private val companyAddressErrorMessage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.onProfileChange(Profile::companyAddress, it)
        // Whitespace-only input such as "  " counts as blank and shows "Required"; any other text
        // empties the message.
        companyAddressErrorMessage.value = if (it.isBlank()) "Required" else ""
    }
}

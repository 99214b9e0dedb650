/*
 * Writes each edit of the company name into the view model profile and recomputes the field's
 * error text.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

private class CompanyNameChangeHandler(
    private val model: RegisterViewModel,
    private val companyNameErrorMessage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.onProfileChange(Profile::companyName, it)
        // Any non-blank text empties the message, hiding the error; empty or whitespace-only text
        // shows "Required".
        companyNameErrorMessage.value = if (it.isBlank()) "Required" else ""
    }
}

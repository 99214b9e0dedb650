/*
 * Writes each edit of the mobile number into the view model profile and recomputes the field's
 * error text.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

private class MobileNumberChangeHandler(
    private val model: RegisterViewModel,
    private val mobileErrorMessage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.onProfileChange(Profile::mobileNumber, it)
        // Blank or whitespace-only input shows "Required"; any other text clears it.
        mobileErrorMessage.value = if (it.isBlank()) "Required" else ""
    }
}

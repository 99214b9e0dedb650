/*
 * Empties the mobile number in the view model profile and shows the required error for it.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

private class MobileNumberClearAction(
    private val model: RegisterViewModel,
    private val mobileErrorMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        model.onProfileChange(Profile::mobileNumber, "")
        // Always "Required", since an empty value is blank.
        mobileErrorMessage.value = "Required"
    }
}

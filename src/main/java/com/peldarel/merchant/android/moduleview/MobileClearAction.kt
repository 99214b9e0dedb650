/*
 * Empties the mobile number on the profile and sets the required error straight away.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.required

class MobileClearAction(
    private val model: ProfileViewModel,
    private val mobileErrorMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        model.onProfileChange(Profile::mobileNumber, "")
        // The error is set without a blank check because the stored value was just set to "",
        // which is always blank.
        setMobileError(mobileErrorMessage, required(L.error.message))
    }
}

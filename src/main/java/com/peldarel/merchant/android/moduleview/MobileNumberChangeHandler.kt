/*
 * Writes each new mobile number into the view model's profile and updates the paired error state
 * in the same call.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.required

class MobileNumberChangeHandler(
    private val model: ProfileViewModel,
    private val mobileErrorMessage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.onProfileChange(Profile::mobileNumber, it)
        // A blank value such as "  " is still stored but sets the required message, and any other
        // value clears it to "".
        mobileErrorMessage.value =
            if (it.isBlank()) required(L.error.message) else ""
    }
}

/*
 * Empties the last name on the profile and sets the required error straight away.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.required

class LastNameClearAction(
    private val model: ProfileViewModel,
    private val lastnameErrorMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        model.onProfileChange(Profile::lastName, "")
        // The error is set without a blank check because the stored value was just set to "",
        // which is always blank.
        setLastnameError(lastnameErrorMessage, required(L.error.message))
    }
}

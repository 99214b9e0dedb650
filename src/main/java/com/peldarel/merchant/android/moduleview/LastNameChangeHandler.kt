/*
 * Handles last-name edits: it writes the value to the profile through the view model, then sets
 * the error text from whether that value is blank.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.required

class LastNameChangeHandler(
    private val model: ProfileViewModel,
    private val lastnameErrorMessage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        model.onProfileChange(Profile::lastName, value)
        // A whitespace-only value such as "  " counts as blank and gets the required message; any
        // other value clears the error with an empty string.
        setLastnameError(
            lastnameErrorMessage,
            if (value.isBlank()) required(L.error.message) else ""
        )
    }
}

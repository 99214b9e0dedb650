/*
 * Handles each edit of the email field: it stores the raw value on the profile through the view
 * model, then recomputes the email error text from that value.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.common.isValidEmail
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.invalidEmail
import com.mellarix.daikinkmm.required

class EmailChangeHandler(
    private val model: ProfileViewModel,
    private val emailErrorMessage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        model.onProfileChange(Profile::email, value)
        // The checks run in order: a blank value gets required, a non-blank value failing
        // isValidEmail gets invalidEmail, and any other value gets an empty string. For example, "
        // " gets required because isBlank ignores whitespace.
        setEmailError(
            emailErrorMessage,
            if (value.isBlank()) required(L.error.message)
            else if (!value.isValidEmail()) invalidEmail(L.error.message)
            else ""
        )
    }
}

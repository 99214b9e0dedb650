/*
 * Saves each typed email into the view model's profile, then sets the email error state to match
 * what was typed.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.common.isValidEmail
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

class EmailChangeHandler(
    private val model: RegisterViewModel,
    private val emailErrorMessage: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.onProfileChange(Profile::email, it)
        // The blank check runs first, so whitespace-only text shows Required rather than Invalid
        // email. An empty message means the email is accepted.
        if (it.isBlank()) {
            emailErrorMessage.value = "Required"
        } else if (!it.isValidEmail()) {
            emailErrorMessage.value = "Invalid email"
        } else {
            emailErrorMessage.value = ""
        }
    }
}

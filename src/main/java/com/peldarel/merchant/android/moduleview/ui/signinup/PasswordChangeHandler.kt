/*
 * Saves each new password into the view model's profile and marks a blank password as Required. It
 * then checks the confirmation field against the new password, so the mismatch error stays current
 * when the first field changes.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

class PasswordChangeHandler(
    private val model: RegisterViewModel,
    private val passwordErrorMessage: MutableState<String>,
    private val confirmPassword: MutableState<String>,
    private val confirmPasswordErrorMessage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.onProfileChange(Profile::newPassword, it)
        passwordErrorMessage.value = if (it.isBlank()) "Required" else ""
        // Re-check the confirmation only once something has been typed there
        if (confirmPassword.value.isNotEmpty()) {
            // The string comparison is exact and case-sensitive. Confirming "abc" then typing
            // "abc" clears the error, while typing "abC" sets Password mismatched.
            if (it == confirmPassword.value) {
                confirmPasswordErrorMessage.value = ""
            } else {
                confirmPasswordErrorMessage.value = "Password mismatched"
            }
        }
    }
}

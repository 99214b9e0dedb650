/*
 * Registers the view model's current profile. It turns on a loading state until one of the two
 * callbacks turns it off, then fills either the success or the error dialog state.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Preference

class RegisterButtonHandler(
    private val model: RegisterViewModel,
    private val isLoading: MutableState<Boolean>,
    private val successDialog: MutableState<String>,
    private val errorDialog: MutableState<String>
): () -> Unit{
    override fun invoke() {
        // Set before the call so the loading state is on for as long as registration is pending.
        setIsLoading(isLoading, true)
        model.registerProfile(
            model.profile,
            { userId, email ->
                Preference().rememberLogin(email, model.profile.newPassword)
                // Both callbacks clear loading, so loading ends whichever way registration turns
                // out.
                setIsLoading(isLoading, false)
                setSuccessDialog(successDialog, "Register successfully.  Proceed to login now.")
            },
            {
                setIsLoading(isLoading, false)
                // Falls back to "Register failed." when the exception has no message.
                setErrorDialog(errorDialog, "${it.message ?: "Register failed."}")
            }
        )
    }
}

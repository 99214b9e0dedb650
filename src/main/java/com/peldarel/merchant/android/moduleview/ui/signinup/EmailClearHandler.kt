/*
 * Clears the email in the view model's profile and puts "Required" in the email error state at
 * once, since the field is now empty.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

class EmailClearHandler(
    private val model: RegisterViewModel,
    private val emailErrorMessage: MutableState<String>
): () -> Unit{
    override fun invoke() {
        model.onProfileChange(Profile::email, "")
        setEmailErrorMessage(emailErrorMessage, "Required")
    }
}

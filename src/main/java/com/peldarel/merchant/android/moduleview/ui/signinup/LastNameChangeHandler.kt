/*
 * Pushes each last-name edit into the view model, then sets the error state to "Required" for
 * blank text and to empty otherwise.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

class LastNameChangeHandler(private val model: RegisterViewModel, private val lastNameErrorMessage: MutableState<String>): (String) -> Unit{
    override fun invoke(it: String) {
        model.onProfileChange(Profile::lastName, it)
        setLastNameErrorMessage(lastNameErrorMessage, if(it.isBlank()) "Required" else "")
    }
}

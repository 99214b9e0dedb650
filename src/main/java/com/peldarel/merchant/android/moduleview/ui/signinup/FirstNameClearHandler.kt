/*
 * Empties the first name in the view model and sets its error state to "Required" at once, the
 * same result a blank edit gets from the change handler.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

class FirstNameClearHandler(private val model: RegisterViewModel, private val firstNameErrorMessage: MutableState<String>): () -> Unit{
    override fun invoke() {
        model.onProfileChange(Profile::firstName, "")
        setFirstNameErrorMessage(firstNameErrorMessage, "Required")
    }
}

/*
 * Empties the last name in the view model and marks it "Required" at once, the same result a blank
 * edit gets from the change handler.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

class LastNameClearHandler(private val model: RegisterViewModel, private val lastNameErrorMessage: MutableState<String>): () -> Unit{
    override fun invoke() {
        model.onProfileChange(Profile::lastName, "")
        setLastNameErrorMessage(lastNameErrorMessage, "Required")
    }
}

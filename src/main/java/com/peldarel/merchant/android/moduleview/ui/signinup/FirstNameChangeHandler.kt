/*
 * Pushes each first-name edit into the view model, then works out the field's error text again
 * from the new value.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

class FirstNameChangeHandler(private val model: RegisterViewModel, private val firstNameErrorMessage: MutableState<String>): (String) -> Unit{
    override fun invoke(it: String) {
        model.onProfileChange(Profile::firstName, it)
        // Whitespace-only input such as "  " counts as blank, so it also yields "Required".
        setFirstNameErrorMessage(firstNameErrorMessage, if(it.isBlank()) "Required" else "")
    }
}

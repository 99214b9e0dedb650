/*
 * Forwards each edit of the fax field straight to the view model, with no validation and no error
 * state.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

class FaxChangeHandler(private val model: RegisterViewModel): (String) -> Unit{
    override fun invoke(it: String) {
        model.onProfileChange(Profile::fax, it)
    }
}

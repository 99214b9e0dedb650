/*
 * Passes each edit of the office number straight into the view model profile, with no validation
 * or error message.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

private class OfficeNumberChangeHandler(
    private val model: RegisterViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.onProfileChange(Profile::officeNumber, it)
    }
}

/*
 * Sets the view model profile's salutation to the item string captured at construction, each time
 * it is invoked.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

private class ProfileFieldSetter(
    private val model: RegisterViewModel,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        model.onProfileChange(Profile::salutation, item)
    }
}

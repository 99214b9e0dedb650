/*
 * Empties the office number in the view model profile; no error state is kept for this field.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

private class OfficeNumberClearAction(
    private val model: RegisterViewModel
) : () -> Unit {
    override fun invoke() {
        model.onProfileChange(Profile::officeNumber, "")
    }
}

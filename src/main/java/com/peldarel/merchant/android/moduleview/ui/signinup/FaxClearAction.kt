/*
 * Empties the fax field of the view model profile; unlike the validated fields, no error state is
 * touched.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

private class FaxClearAction(
    private val model: RegisterViewModel
) : () -> Unit {
    override fun invoke() {
        model.onProfileChange(Profile::fax, "")
    }
}

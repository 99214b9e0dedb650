/*
 * Forwards each license-number edit to the view model unchanged; this field sets no error state.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

class LicenseNoChangeHandler(private val model: RegisterViewModel): (String) -> Unit{
    override fun invoke(it: String) {
        model.onProfileChange(Profile::licenseNo, it)
    }
}

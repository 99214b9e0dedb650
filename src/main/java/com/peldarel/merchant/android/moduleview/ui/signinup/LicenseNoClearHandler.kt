/*
 * Resets the license number in the view model to an empty string and leaves every error state
 * alone.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.mellarix.daikinkmm.Profile

class LicenseNoClearHandler(private val model: RegisterViewModel): () -> Unit{
    override fun invoke() {
        model.onProfileChange(Profile::licenseNo, "")
    }
}

/*
 * Resets the license number to an empty string through the view model, without touching any error
 * state.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.Profile

class LicenseNoClear(private val model: ProfileViewModel) : () -> Unit {

    override fun invoke() {
        model.onProfileChange( Profile::licenseNo, "")
    }
}

/*
 * Resets the office number to an empty string through the view model; unlike the company fields,
 * no error is set.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.Profile

class OfficeNumberClear(private val model: ProfileViewModel) : () -> Unit {

    override fun invoke() {
        model.onProfileChange( Profile::officeNumber, "")
    }
}

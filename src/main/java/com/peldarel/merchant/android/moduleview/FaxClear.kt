/*
 * Resets the fax field to an empty string through the view model; no error message is set.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.Profile

class FaxClear(private val model: ProfileViewModel) : () -> Unit {

    override fun invoke() {
        model.onProfileChange( Profile::fax, "")
    }
}

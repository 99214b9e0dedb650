/*
 * Forwards each edit of the fax field to the view model; no error state is checked or set.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.Profile

class FaxChange(private val model: ProfileViewModel) : (String) -> Unit {

    override fun invoke(it: String) {
        model.onProfileChange( Profile::fax , it)
    }
}

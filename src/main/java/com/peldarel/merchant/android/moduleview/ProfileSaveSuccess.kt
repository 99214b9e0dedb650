/*
 * Ends a successful profile save by stopping loading, setting the success dialog text, and then
 * asking the view model for the latest profile.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.profileUpdated

class ProfileSaveSuccess(
    private val model: ProfileViewModel,
    private val isLoading: MutableState<Boolean>,
    private val successDialog: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        isLoading.setIsLoading(false)
        successDialog.setSuccessDialog(L.profile.message.profileUpdated())
        // The refreshed profile goes to ProfileNoOp, so its value is discarded here.
        model.getLatestProfile(ProfileNoOp)
    }
}

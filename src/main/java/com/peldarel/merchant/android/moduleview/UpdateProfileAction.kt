/*
 * Saving the profile turns loading on and calls updateProfile with two callbacks. The success
 * callback also receives the view model, and each callback is bound to the shared loading state
 * and its own dialog state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

class UpdateProfileAction(
    private val model: ProfileViewModel,
    private val isLoading: MutableState<Boolean>,
    private val successDialog: MutableState<String>,
    private val errorDialog: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setLoading(isLoading, true)
        model.updateProfile(
            ProfileSaveSuccess(model, isLoading, successDialog),
            ProfileSaveFailure(isLoading, errorDialog)
        )
    }
}

/*
 * Confirming account deletion hides the confirm prompt, turns loading on, and then starts
 * deleteAccount on the view model with a success callback and an error callback.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

class DeleteAccountConfirmAction(
    private val model: ProfileViewModel,
    private val showDelete: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val deleteAccountDialog: MutableState<String>,
    private val errorDialog: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setShowDelete(showDelete, false)
        setLoading(isLoading, true)
        // Both callbacks share isLoading to turn loading off again; only the dialog state they
        // write differs with the outcome.
        model.deleteAccount(
            DeleteAccountSuccess(
                isLoading,
                deleteAccountDialog
            ),
            DeleteAccountError(isLoading, errorDialog)
        )
    }
}

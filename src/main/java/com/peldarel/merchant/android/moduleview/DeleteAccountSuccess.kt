/*
 * The success callback for account deletion turns loading off, then puts the deleteAccountDone
 * text into the delete-account dialog state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.deleteAccountDone

class DeleteAccountSuccess(
    private val isLoading: MutableState<Boolean>,
    private val deleteAccountDialog: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setLoading(isLoading, false)
        setDeleteAccountDialog(deleteAccountDialog, deleteAccountDone(L.general.message))
    }
}

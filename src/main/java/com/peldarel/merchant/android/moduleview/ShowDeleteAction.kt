/*
 * Opens the delete-account confirmation by passing true to setShowDelete;
 * DeleteAccountConfirmAction and HideDeleteAction set it back to false.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

class ShowDeleteAction(
    private val showDelete: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowDelete(showDelete, true)
    }
}

/*
 * When invoked, sets the shared error dialog state to an empty string; the same state is read by
 * whatever renders it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

internal class ServiceRequisitionClearErrorDialog(
    private val errorDialog: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        errorDialog.value = ""
    }
}

/*
 * When invoked, sets the shared message dialog state to an empty string; the same state is read by
 * whatever renders it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

internal class ServiceRequisitionClearMessageDialog(
    private val messageDialog: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        messageDialog.value = ""
    }
}

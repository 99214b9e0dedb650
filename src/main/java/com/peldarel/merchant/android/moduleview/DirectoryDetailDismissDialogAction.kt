/*
 * Dismiss handler that closes the phone dialog by clearing the shared openPhoneDialog flag.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

internal class DirectoryDetailDismissDialogAction (private val openPhoneDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke(): Unit {
        openPhoneDialog.value = false
    }
}

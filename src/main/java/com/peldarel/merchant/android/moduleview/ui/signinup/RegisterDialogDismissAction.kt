/*
 * Closes the dialog by clearing its open flag, then runs the supplied next-click callback.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState

private class RegisterDialogDismissAction(
    private val openDialog: MutableState<Boolean>,
    private val onNextClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        // The flag is cleared first, so the callback runs with the dialog already marked closed.
        onNextClick()
    }
}

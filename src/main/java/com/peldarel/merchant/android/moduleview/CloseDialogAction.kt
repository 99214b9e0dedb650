/*
 * Closes a dialog by setting the shared dialogState flag to false.
 */
package com.peldarel.merchant.android.moduleview

private object CloseDialogAction : () -> Unit {
    override fun invoke() {
        dialogState.value = false
    }
}

/*
 * Dismiss handler for the result dialog that forwards to the supplied dismiss callback.
 */
package com.peldarel.merchant.android.moduleview.ui.common

internal class ResultDialogDismiss(
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}

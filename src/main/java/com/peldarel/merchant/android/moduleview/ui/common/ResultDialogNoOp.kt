/*
 * No-op handler for the result dialog; invoking it does nothing.
 */
package com.peldarel.merchant.android.moduleview.ui.common

internal object ResultDialogNoOp : () -> Unit {
    override fun invoke() {}
}

/*
 * No-op handler for the loading dialog; invoking it does nothing.
 */
package com.peldarel.merchant.android.moduleview.ui.common

internal object LoadingDialogNoOp : () -> Unit {
    override fun invoke() {}
}

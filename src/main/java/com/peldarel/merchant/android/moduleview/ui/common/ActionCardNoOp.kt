/*
 * No-op click handler for action cards; invoking it does nothing.
 */
package com.peldarel.merchant.android.moduleview.ui.common

internal object ActionCardNoOp : () -> Unit {
    override fun invoke() {}
}

/*
 * Supplies a private callback object that does nothing when invoked.
 */
package com.peldarel.merchant.android.moduleview.ui.common

private object CalcTextFieldNoOp : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Dismiss handler for the supplier menu dialog that only lowers the shared dialog flag.
 */
package com.peldarel.merchant.android.moduleview

object SupplierMenuDialogDismiss : () -> Unit {
    override fun invoke() {
        supplierDialogState.value = false
    }
}

/*
 * Sets dialogState, not dealerDialogState, to false, the same as DismissDialogAction.
 */
package com.peldarel.merchant.android.moduleview

class DismissDialogAltAction(): () -> Unit {
    override fun invoke() {
        dialogState.value = false
    }
}

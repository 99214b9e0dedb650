/*
 * A stateless callback that only sets dialogState to false, so one instance can be reused.
 */
package com.peldarel.merchant.android.moduleview

class DismissDialogAction : () -> Unit {
    override fun invoke() {
        dialogState.value = false
    }
}

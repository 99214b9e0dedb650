/*
 * Callback with no arguments that does nothing when invoked.
 */
package com.peldarel.merchant.android.moduleview

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

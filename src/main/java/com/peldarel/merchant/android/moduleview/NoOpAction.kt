/*
 * Shared callback that does nothing, for places that need a no-argument action.
 */
package com.peldarel.merchant.android.moduleview

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}

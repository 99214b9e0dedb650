/*
 * A callback with an empty body, so invoking it does nothing.
 */
package com.peldarel.merchant.android.moduleview

class CountDownTimerLabelAction : () -> Unit {
    override fun invoke() {
    }
}

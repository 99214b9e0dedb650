/*
 * No-op click handler, usable wherever a () -> Unit action is required.
 */
package com.peldarel.merchant.android.moduleview

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}

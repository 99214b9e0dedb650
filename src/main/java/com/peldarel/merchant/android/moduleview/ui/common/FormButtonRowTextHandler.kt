/*
 * Accepts a text argument and discards it; the object is internal, not private.
 */
package com.peldarel.merchant.android.moduleview.ui.common

internal object FormButtonRowTextHandler : (String) -> Unit {
    override fun invoke(text: String) {
    }
}

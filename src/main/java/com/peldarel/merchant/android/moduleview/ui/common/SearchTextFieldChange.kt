/*
 * Supplies a private string callback that receives text and ignores it.
 */
package com.peldarel.merchant.android.moduleview.ui.common

private object SearchTextFieldChange : (String) -> Unit {
    override fun invoke(text: String) {
    }
}

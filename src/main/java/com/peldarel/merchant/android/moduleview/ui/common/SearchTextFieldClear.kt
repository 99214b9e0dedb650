/*
 * Wraps a supplied callback so that invoking this object forwards to it.
 */
package com.peldarel.merchant.android.moduleview.ui.common

private class SearchTextFieldClear(
  private val onClearClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClearClick()
    }
}

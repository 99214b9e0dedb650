/*
 * Closes the delete-account confirmation by passing false to setShowDelete, leaving loading and
 * dialogs untouched.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

class HideDeleteAction(
    private val showDelete: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowDelete(showDelete, false)
    }
}

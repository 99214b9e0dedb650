/*
 * A callback that shows the dialog by setting the shared showDialog state to true.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

class CouponDetailOpenDialog(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}

/*
 * A callback that hides the dialog by setting the shared showDialog state to false.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

class CouponDetailCloseDialog(private val showDialog: MutableState<Boolean>) :  () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}

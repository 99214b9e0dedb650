/*
 * Success callback that fills the success dialog state with the localized successRegister message
 * built from the training course text.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.successRegister

internal class SuccessRegisterCallback(
    private val successDialog: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        successDialog.value = successRegister(L.trainingCourse.message)
    }
}

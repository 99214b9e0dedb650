/*
 * Failure callback that puts the exception's message into the error dialog state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.failedRegister

internal class FailedRegisterCallback(
    private val errorDialog: MutableState<String>,
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        // An exception with a null message falls back to the localized failedRegister text.
        errorDialog.value = it.message ?: failedRegister(L.trainingCourse.message)
    }
}

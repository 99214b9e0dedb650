/*
 * The error callback for account deletion turns loading off and puts a message into the error
 * dialog state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.unknownError

class DeleteAccountError(
    private val isLoading: MutableState<Boolean>,
    private val errorDialog: MutableState<String>
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        setLoading(isLoading, false)
        // A null exception message falls back to unknownError(L.error.message).
        setErrorDialog(errorDialog, it.message ?: unknownError(L.error.message))
    }
}

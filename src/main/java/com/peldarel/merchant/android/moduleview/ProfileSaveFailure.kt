/*
 * Ends a failed profile save: loading is switched off first, then the error dialog state receives
 * the exception message.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.profileUpdateFailed

class ProfileSaveFailure(private val isLoading: MutableState<Boolean>, private val errorDialog: MutableState<String>) : (Exception) -> Unit {

    override fun invoke(it: Exception) {

        isLoading.setIsLoading(false)
        // An exception with a null message falls back to the localized profile update failure
        // text.
        errorDialog.setErrorDialog(it.message ?: L.profile.message.profileUpdateFailed())

    }
}

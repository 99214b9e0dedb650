/*
 * Ends a failed submission by setting the shared loading state to false and writing the
 * exception's message into errorDialog; a null message becomes the text "null".
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

internal class SubmitFailure(
    private val isLoading: MutableState<Boolean>, 
    private val errorDialog: MutableState<String>
) : Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
        isLoading.value = false
        errorDialog.value = it.message.toString()
    }
}

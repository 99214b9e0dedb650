/*
 * Empties the shared error-dialog text; as a () -> Unit it can serve as a callback.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

internal class ClearErrorDialog(private val errorDialog: MutableState<String>) : () -> Unit {
    override fun invoke() {
        errorDialog.value = ""
    }
}

/*
 * Sets the shared openDialog state to false, so composables that read it recompose with the flag
 * off.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState

internal class RegisterDialogClose(
    private val openDialog: MutableState<Boolean>
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        openDialog.value = false
    }
}

/*
 * Supplies a fresh Compose MutableState holding an empty string whenever it is invoked.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SuccessDialogInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}

/*
 * Turns the loading state off when given an exception and does nothing else with it.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState

class RegisterErrorHandler(private val isLoading: MutableState<Boolean>): (Exception) -> Unit{
    override fun invoke(it: Exception) {
        setIsLoading(isLoading, false)
    }
}

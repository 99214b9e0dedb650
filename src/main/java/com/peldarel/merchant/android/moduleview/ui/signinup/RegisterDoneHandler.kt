/*
 * Turns the loading state off when given LoginData, whatever that data holds.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.LoginData

class RegisterDoneHandler(private val isLoading: MutableState<Boolean>): (LoginData) -> Unit{
    override fun invoke(it: LoginData) {
        setIsLoading(isLoading, false)
    }
}

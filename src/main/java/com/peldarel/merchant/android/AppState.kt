/*
 * Handles sign-in, sign-out and the app language around CoreAPI login. autoLogin takes the saved
 * credentials from Preference, calls login, and then opens the home view or the sign-in view.
 * login links the push identity to the user and applies the language before it passes LoginData
 * on. logout clears the session and returns to sign-in.
 */
package com.peldarel.merchant.android

import android.content.Context
import android.content.Intent
import com.peldarel.merchant.android.moduleview.SignInActivity
import com.peldarel.merchant.android.moduleview.showHomeView
import com.peldarel.merchant.android.moduleview.showSignInView
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.Language
import com.mellarix.daikinkmm.LocaleUtil
import com.mellarix.daikinkmm.LoginData
import com.mellarix.daikinkmm.Preference
import com.mellarix.daikinkmm.localizationContext
import com.onesignal.OneSignal
import com.yariksoffice.lingver.Lingver

object AppState {

    fun autoLogin(
        context: Context,
        onSuccess: (LoginData) -> Unit = {},
        onFailure: (Exception) -> Unit = {},
    ) {
        // The password is looked up using the username itself as the Preference key.
        val username = Preference().lastLogin()
        val password = Preference().getValue(username)
        // In both branches the caller's callback runs before navigation.
        login(username, password,
            onSuccess = {
                onSuccess(it)
                showHomeView(context)
            },
            onFailure = {
                onFailure(it)
                showSignInView(context)
            }
        )
    }

    fun login(
        username: String,
        pwd: String,
        onSuccess: (LoginData) -> Unit,
        onFailure: (Exception) -> Unit = {},
    ) {
        CoreAPI().login(
            username,
            pwd,
            onSuccess = {
                it.userProfile?.let {
                    OneSignal.login(it.userId)
                }
                handleLanguageSetting(it)
                onSuccess(it)
            },
            onFailure = { onFailure(it) }
        )

    }

    fun logout(context: Context) {
        AppViewModel.clearSession()
        OneSignal.logout()

        val intent = Intent(context, SignInActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops the existing back stack, so Back cannot return to
        // signed-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    // Uses the device language if supported, otherwise the account default, otherwise English.
    fun handleLanguageSetting(data: LoginData) {
        val phoneLang = LocaleUtil.language.lowercase()
        val validLang = data.languageSupported
            .filter { it.isoCode.lowercase() == phoneLang }
        val targetLanguage = if (validLang.isNotEmpty()) {
            validLang.first()
        } else {
            data.languageSupported.filter { it.default }.let {
                if (it.isNotEmpty()) {
                    it.first()
                } else {
                    Language("EN", default = true)
                }
            }.apply {
                // Only the fallback branch writes back to LocaleUtil.language.
                LocaleUtil.language = isoCode
            }
        }

        // When localizationContext is null, the locale is left unchanged.
        localizationContext?.let {
            Lingver.getInstance().setLocale(it, targetLanguage.isoCode)
        }
    }

}

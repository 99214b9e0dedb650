/*
 * Stores login strings in encrypted shared preferences, opened lazily with an AES256-GCM master
 * key. Common.appContext must be set through initiatePreferenceConfig before the first read or
 * write, because the lazy block uses it. Every value is a string, and a missing key reads back as
 * an empty string.
 */
package com.mellarix.daikinkmm

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

const val PREFERENCE_LAST_LOGIN = "lastUserID"
const val PREFERENCE_LAST_LOCALE = "lastLocale"

class Preference {

    private val sharedPreferences: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(Common.appContext, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            Common.appContext,
            "secret_shared_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun initiatePreferenceConfig(context: Context) {
        Common.appContext = context
    }

    /**
     * The username is stored as the last login, and the password is stored under a key equal to
     * the username, which is the key clearLogin removes.
     */
    fun rememberLogin(username: String, pwd: String) {
        setValue(PREFERENCE_LAST_LOGIN, username)
        setValue(username, pwd)
    }

    fun lastLogin(): String {
        return getValue(PREFERENCE_LAST_LOGIN)
    }

    fun clearLogin(username: String) {
        val sharedPreferences = this.sharedPreferences.edit()
        sharedPreferences.remove(username)
        sharedPreferences.apply()
    }

    /**
     * Overwrites the entry with an empty string instead of removing it, so lastLogin then returns
     * empty.
     */
    fun clearLastLogin() {
        setValue(PREFERENCE_LAST_LOGIN, "")
    }

    fun getValue(key: String): String {
        return this.sharedPreferences.getString(key, "") ?: ""
    }

    fun setValue(key: String, value: String) {
        val sharedPreferences = this.sharedPreferences.edit()
        sharedPreferences.putString(key, value)
        sharedPreferences.apply()
    }
}

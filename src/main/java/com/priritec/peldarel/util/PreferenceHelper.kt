package com.priritec.peldarel.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The older version's preference store for [LocaleManager]: the same "sharedpref_default" file that
 * SharedPrefHelper and LocaleHelper write "language_code" and "c_code" into.
 */
object PreferenceHelper {
    private const val SHARED_PREF_NAME = "sharedpref_default"

    fun defaultPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    fun set(prefs: SharedPreferences, key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            is String? -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        editor.commit()
    }
}

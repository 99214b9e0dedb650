/*
 * Saves the chosen language and country in shared preferences and builds contexts whose
 * configuration uses that locale. setLocale reads the saved pair, falling back to English and
 * "SG", and wraps the given context. setNewLocale persists and applies a locale only when it
 * differs from the saved one. Whichever method runs first loads the preferences and caches them in
 * mSharedPreference.
 */
package com.priritec.peldarel.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {
    /**
     * Null until first use; once set, later calls reuse it whatever context they receive.
     */
    var mSharedPreference: SharedPreferences? = null

    /**
     * Language codes
     */
    var mEnglish = "en"
    var mChinese = "zh"
    var mIndonesia = "in"
    var mThai = "th"
    var mFrench = "fr"
    var mViet = "vi"

    @JvmStatic
    fun setLocale(context: Context?): Context {
        // A null context throws here via !!.
        return updateResources(context!!, getCurrentLocale(context))
    }

    @JvmStatic
    fun setNewLocale(context: Context, locale: Locale) {
        val language = locale.language
        val country = locale.country
        var currentLanguage = getCurrentLanguage(context)
        if (currentLanguage == null)
            currentLanguage = ""
        var currentCountry = getCurrentCountry(context)
        if (currentCountry == null)
            currentCountry = ""
        // The comparison ignores case, and a missing saved value counts as "", so the first call
        // with any non-empty language always persists.
        if (currentLanguage.lowercase() == language.lowercase()
            && currentCountry.lowercase() == country.lowercase()
        ) {
            //No change
            return
        }

        persistLanguagePreference(context, locale)
        updateResources(context, locale)
    }

    @JvmStatic
    fun getCurrentLocale(context: Context?): Locale? {
        if (mSharedPreference == null) {
            mSharedPreference = PreferenceHelper.defaultPrefs(context!!)
        }
        // A missing language becomes mEnglish and a missing country becomes "SG", so this never
        // returns null.
        val deviceLocale =
            Locale(getCurrentLanguage(context) ?: mEnglish, getCurrentCountry(context) ?: "SG")

        return deviceLocale
    }

    @JvmStatic
    fun getCurrentLanguage(context: Context?): String? {
        if (mSharedPreference == null) {
            mSharedPreference = PreferenceHelper.defaultPrefs(context!!)
        }
        return mSharedPreference!!.getString("language_code", null)
    }

    @JvmStatic
    fun getCurrentCountry(context: Context?): String? {
        if (mSharedPreference == null) {
            mSharedPreference = PreferenceHelper.defaultPrefs(context!!)
        }
        return mSharedPreference!!.getString("c_code", null)
    }

    fun persistLanguagePreference(context: Context, locale: Locale) {
        if (mSharedPreference == null) {
            mSharedPreference = PreferenceHelper.defaultPrefs(context)
        }
        val language = locale.language
        val country = locale.country
        // These keys must match the ones read by getCurrentLanguage and getCurrentCountry.
        PreferenceHelper.set(mSharedPreference!!, "language_code", language)
        PreferenceHelper.set(mSharedPreference!!, "c_code", country)
    }

    fun updateResources(context: Context, locale1: Locale?): Context {
        val locale = locale1 ?: Locale(mEnglish, "SG")
        // This changes the process-wide default locale, not just this context.
        Locale.setDefault(locale)

        val resources = context.resources
        // Works on a copy, so callers must use the returned context to see the new locale.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}

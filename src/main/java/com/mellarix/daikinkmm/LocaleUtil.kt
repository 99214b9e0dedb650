/*
 * Stores the chosen language code under the "lastLocale" preference and maps language codes to
 * display names.
 */
package com.mellarix.daikinkmm

object LocaleUtil {

    fun clearLanguage() {
        Preference().setValue("lastLocale", "")
    }

    fun setLanguage(language: String) {
        Preference().setValue("lastLocale", language.uppercase())
    }

    fun getLanguage(): String {
        val value = Preference().getValue("lastLocale")
        // An empty stored value, including the one clearLanguage writes, falls back to "EN", and
        // any other value is upper-cased again.
        return if (value.isNotEmpty()) {
            value.uppercase()
        } else {
            "EN"
        }
    }

    var language: String
        @JvmName("language") get() = getLanguage()
        @JvmName("language") set(value) = setLanguage(value)

    // human readable language names
    fun currentLanguageText(): String {
        return languageText(getLanguage())
    }

    fun languageText(lang: String): String {
        // Matching is case-insensitive, so "VN" and "vn" both give Tiếng Việt, and unknown codes,
        // including the fallback "EN", give English.
        return when (lang.lowercase()) {
            "vn" -> "Tiếng Việt"
            "zh-hans" -> "简体中文"
            "zh" -> "中文"
            "th" -> "ไทย"
            "id" -> "Bahasa Indonesia"
            "pt" -> "Português"
            "fr" -> "Français"
            "es" -> "Español"
            else -> "English"
        }
    }
}

/*
 * Holds process-wide session state: the login data, the chosen language and a country list used to
 * fill in a profile's country. initiateSession needs countries set beforehand for that lookup, and
 * it writes the chosen language code back into LocaleUtil; clearSession undoes both.
 */
package com.mellarix.daikinkmm

object AppViewModel {
    var selectedLanguage: Language? = null

    fun currentSelectedLanguageCode() : String {
        // If no language is selected, the stored LocaleUtil code is returned as is, without
        // uppercasing, and "EN" is used when that is empty. The returns inside let exit the whole
        // function.
        return selectedLanguage?.isoCode?.uppercase() ?: LocaleUtil.language.let {
            if (it.isEmpty()) {
                return "EN"
            } else {
                return it
            }
        }
    }

    var loginData: LoginData? = null

    fun clearSession() {
        loginData?.userProfile?.email?.let {
            Preference().clearLogin(it)
        }
        loginData = null
        LocaleUtil.clearLanguage()
    }

    var countries : List<Country>? = null

    fun initiateSession(data: LoginData) {
        loginData = data

        data.userProfile?.run {
            if (countryData == null) {
                countryData = countries?.find { it.isoCode == country }
            }
        }

        var savedLanguageCode = LocaleUtil.language
        selectedLanguage = if (savedLanguageCode.isNotEmpty()) { //if user has saved language, use it, else use the default supported language
            data.languageSupported.firstOrNull { it.isoCode.lowercase() == savedLanguageCode }
        } else {
            data.languageSupported.firstOrNull { it.default }
        }
        selectedLanguage?.isoCode?.let {
            LocaleUtil.language = it
        }
    }

}

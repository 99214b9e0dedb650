/*
 * Keeps a sign-up profile and the country and state lists as Compose state, loading the lists once
 * when the model is created. Fields change through onProfileChange, validateProfile checks the
 * required ones, and register sends the profile through CoreAPI and stores the login in Preference
 * on success.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.Country
import com.mellarix.daikinkmm.CountryState
import com.mellarix.daikinkmm.Preference
import com.mellarix.daikinkmm.Profile
import kotlin.reflect.KMutableProperty1

class RegisterViewModel : PeldarelViewModel() {

    /**
     * neverEqualPolicy makes every assignment count as a change, even when the new Profile equals
     * the old one.
     */
    var profile:Profile by mutableStateOf(Profile(),
        neverEqualPolicy()
    )

    var countries = mutableStateListOf<Country>()

    var states = mutableStateListOf<CountryState>()

    init {
        syncCountryList()
    }

    /**
     * The property is set reflectively on a copy, and a further copy is assigned so the profile
     * setter runs.
     */
    fun<T> onProfileChange(field: KMutableProperty1<Profile, T>, value: T) {
        val updatedProfile = profile.copy()
        field.set(updatedProfile, value)
        profile = updatedProfile.copy()
    }

    /**
     * On success both lists are cleared and refilled from the response. The failure callback does
     * nothing, so a failed fetch keeps the earlier contents, which are empty on first load.
     */
    fun syncCountryList() {
        CoreAPI().countryList({ countryList, stateList ->
            countries.clear()
            countries.addAll(countryList)

            states.clear()
            states.addAll(stateList)
        }, {})
    }

    fun registerProfile(profile: Profile, onSuccess: (token:String, name:String)->Unit, onFailure: (Exception)->Unit = {}) {
        CoreAPI().signUp(profile, onSuccess, onFailure)
    }

    /**
     * Signs up the held profile. On success the new login is remembered (so the app can sign in
     * with it) and onSuccess gets the message to show; on failure onFailure gets the server's.
     */
    fun register(onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        // Read before the request, so the stored login uses the password held at submit time,
        // paired with the second value the sign-up callback delivers.
        val password = profile.newPassword
        registerProfile(profile, { _, email ->
            Preference().rememberLogin(email, password)
            onSuccess("Register successfully.  Proceed to login now.")
        }, {
            onFailure(it.message ?: "Register failed.")
        })
    }

    /**
     * Checks only for emptiness, so whitespace-only text passes; countryData must be non-null.
     */
    fun validateProfile(): Boolean {
        if (profile.salutation.isEmpty()) return false
        if (profile.firstName.isEmpty()) return false
        if (profile.lastName.isEmpty()) return false
        if (profile.email.isEmpty()) return false
        if (profile.newPassword.isEmpty()) return false
        if (profile.mobileNumber.isEmpty()) return false
        if (profile.companyName.isEmpty()) return false
        if (profile.companyAddress.isEmpty()) return false
        if (profile.countryData == null) return false

        return true
    }


}

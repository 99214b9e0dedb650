/*
 * Holds the editable profile as Compose state and sends server calls through CoreAPI. On creation
 * it seeds the profile from the login data and asks for the latest profile. It then matches the
 * profile's country code against the cached country list, fetching and caching that list first
 * when it is null or empty. Handlers change fields through onProfileChange so that each edit
 * yields a new Profile instance.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.Preference
import com.mellarix.daikinkmm.Profile
import kotlin.reflect.KMutableProperty1

class ProfileViewModel : PeldarelViewModel() {
    var profile by mutableStateOf(Profile())

    init {
        // The reply arrives later, so a non-null server profile replaces the login one, and a
        // failure leaves it unchanged.
        getLatestProfile {
            it?.let {
                profile = it
            }
        }
        // Runs before the country lookups, so they find the country of the logged-in profile.
        AppViewModel.loginData?.userProfile?.let { profile = it }
        if (AppViewModel.countries == null || AppViewModel.countries!!.isEmpty()) {
            CoreAPI().countryList(onSuccess = { response, _ ->
                AppViewModel.countries = response
                onProfileChange(Profile::countryData, response.firstOrNull { it.isoCode == profile.country })
            },
                onFailure = { }
            )
        } else {
            AppViewModel.countries?.let { countries ->
                onProfileChange(Profile::countryData, countries.firstOrNull { it.isoCode == profile.country })
            }
        }
    }

    /**
     * For example, onProfileChange(Profile::companyName, "") swaps in a Profile whose companyName
     * is empty.
     */
    fun <T> onProfileChange(field: KMutableProperty1<Profile, T>, value: T) {
        // Set the field on a copy, then copy again so the state gets a new instance
        profile = profile.copy().apply { field.set(this, value) }.copy()
    }

    fun changePassword(newPassword: String, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        CoreAPI().changePassword(
            newPassword,
            // The stored login keeps the password in step, for the next check and relogin.
            onSuccess = { Preference().run { setValue(lastLogin(), newPassword) }; onSuccess() },
            onFailure = onFailure
        )
    }

    /**
     * Sends the profile as it stands at call time, so edits made afterwards are not included.
     */
    fun updateProfile(onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        CoreAPI().updateProfile(
            profile,
            onSuccess = { onSuccess() },
            onFailure = onFailure
        )

    }

    fun getLatestProfile(onSuccess: (Profile?) -> Unit) {
        CoreAPI().getLatestProfile(
            onSuccess = { onSuccess(it.userProfile) },
            onFailure = { }
        )
    }
    /**
     * Returns true only when all seven fields are non-empty, and whitespace-only values still
     * pass.
     */
    fun validateProfile(): Boolean {
        return profile.run {
            salutation.isNotEmpty()
                    && firstName.isNotEmpty()
                    && lastName.isNotEmpty()
                    && email.isNotEmpty()
                    && mobileNumber.isNotEmpty()
                    && companyName.isNotEmpty()
                    && companyAddress.isNotEmpty()
        }
    }

    fun deleteAccount(onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        CoreAPI().deleteUser(
            onSuccess = { onSuccess() },
            onFailure = { onFailure(it) }
        )
    }

}

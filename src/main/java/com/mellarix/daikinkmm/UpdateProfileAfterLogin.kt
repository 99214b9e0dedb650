/*
 * A login callback that ignores the login data and sends the stored profile to the API's profile
 * update.
 */
package com.mellarix.daikinkmm

class UpdateProfileAfterLogin(private val api: CoreAPI, private val profile: Profile, private val onSuccess: (LoginData) -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
	override fun invoke(loginData: LoginData) {
		api.updateProfile(profile, onSuccess, onFailure)
	}
}

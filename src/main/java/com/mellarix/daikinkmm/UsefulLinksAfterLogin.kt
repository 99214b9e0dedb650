/*
 * A login callback that ignores the login data and asks the API for useful links with its
 * callbacks.
 */
package com.mellarix.daikinkmm

class UsefulLinksAfterLogin(private val api: CoreAPI, private val onSuccess: (List<UsefulLink>) -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
	override fun invoke(loginData: LoginData) {
		api.usefulLinks(onSuccess, onFailure)
	}
}

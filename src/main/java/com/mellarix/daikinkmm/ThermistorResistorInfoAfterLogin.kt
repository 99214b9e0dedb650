/*
 * A login callback that ignores the login data and asks the API for thermistor resistor info,
 * passing on its stored callbacks.
 */
package com.mellarix.daikinkmm

class ThermistorResistorInfoAfterLogin(private val api: CoreAPI, private val onSuccess: (List<ThermistorResistor>) -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
	override fun invoke(loginData: LoginData) {
		api.thermistorResistorInfo(onSuccess, onFailure)
	}
}

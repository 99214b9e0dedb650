/*
 * A (LoginData) -> Unit callback that ignores its argument and calls CoreAPI.systemCompatibility,
 * passing its success and failure callbacks through.
 */
package com.mellarix.daikinkmm

internal class SystemCompatibilityLoginAction(private val api: CoreAPI, private val onSuccess: (List<SysCompCategory>) -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.systemCompatibility(onSuccess, onFailure)
    }
}

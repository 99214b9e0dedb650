/*
 * A (LoginData) -> Unit callback that ignores its argument and calls CoreAPI.remoteControlInfo,
 * passing its success and failure callbacks through.
 */
package com.mellarix.daikinkmm

internal class RemoteControlInfoLoginAction(private val api: CoreAPI, private val onSuccess: (List<RemoteControl>) -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.remoteControlInfo(onSuccess, onFailure)
    }
}

/*
 * Invoking it with LoginData starts api.controlCardInfo, which is handed the stored callbacks; the
 * LoginData argument itself is not read.
 */
package com.mellarix.daikinkmm

internal class CoreAPIControlCardInfoLogin(
    private val api: CoreAPI,
    private val onSuccess: (ControlCard) -> Unit,
    private val onFailure: (Exception) -> Unit
) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.controlCardInfo(onSuccess, onFailure)
    }
}

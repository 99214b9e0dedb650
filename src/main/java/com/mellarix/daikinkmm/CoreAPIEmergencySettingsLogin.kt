/*
 * Once invoked with LoginData, starts api.emergencySettings and passes it both stored callbacks
 * without reading the LoginData.
 */
package com.mellarix.daikinkmm

internal class CoreAPIEmergencySettingsLogin(
    private val api: CoreAPI,
    private val onSuccess: (List<EmergencySetting>) -> Unit,
    private val onFailure: (Exception) -> Unit
) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.emergencySettings(onSuccess, onFailure)
    }
}

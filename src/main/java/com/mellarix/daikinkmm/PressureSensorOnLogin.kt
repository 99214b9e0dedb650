/*
 * Login callback that requests pressure sensor data and hands both callbacks to the API, ignoring
 * LoginData.
 */
package com.mellarix.daikinkmm

internal class PressureSensorOnLogin(
  private val api: CoreAPI,
  private val onSuccess: (data: List<PressureSensor>) -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.pressureSensor(onSuccess, onFailure)
  }
}

/*
 * Login callback that requests model electricity consumption, passing its callbacks straight to
 * the API and ignoring LoginData.
 */
package com.mellarix.daikinkmm

internal class ModelElectricityConsumptionOnLogin(
  private val api: CoreAPI,
  private val onSuccess: (List<ElectricalComsumption>) -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.modelElectricityConsumption(onSuccess, onFailure)
  }
}

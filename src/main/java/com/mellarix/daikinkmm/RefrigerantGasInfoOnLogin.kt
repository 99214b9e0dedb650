/*
 * Login callback that requests refrigerant gas info through the API, forwarding both callbacks and
 * ignoring LoginData.
 */
package com.mellarix.daikinkmm

internal class RefrigerantGasInfoOnLogin(
  private val api: CoreAPI,
  private val onSuccess: (data: List<RefrigerantGas>) -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.refrigerantGasInfo(onSuccess, onFailure)
  }
}

/*
 * Login callback that requests the model list and forwards both callbacks to the API, ignoring
 * LoginData.
 */
package com.mellarix.daikinkmm

internal class ModelListOnLogin(
  private val api: CoreAPI,
  private val onSuccess: (data: List<TechSpecCategory>) -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.modelList(onSuccess, onFailure)
  }
}

/*
 * Login callback that requests pressure transducer info, passing both callbacks through to the
 * API; LoginData is unused.
 */
package com.mellarix.daikinkmm

internal class PressureTransducerInfoOnLogin(
  private val api: CoreAPI,
  private val onSuccess: (data: List<PressureTransducer>) -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.pressureTransducerInfo(onSuccess, onFailure)
  }
}

/*
 * Login callback that requests a module password for the stored moduleId, forwarding both
 * callbacks; LoginData is ignored.
 */
package com.mellarix.daikinkmm

internal class ModulePasswordRequestOnLogin(
  private val api: CoreAPI,
  private val moduleId: String,
  private val onSuccess: () -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.modulePasswordRequest(moduleId, onSuccess, onFailure)
  }
}

/*
 * Login callback that requests the module list through the API; the LoginData argument is not
 * used.
 */
package com.mellarix.daikinkmm

internal class ModuleListOnLogin(
  private val api: CoreAPI,
  private val onSuccess: (data: GetModuleListData) -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.moduleList(onSuccess, onFailure)
  }
}

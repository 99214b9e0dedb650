/*
 * Login callback that fetches the news list through the API, forwarding both callbacks and
 * ignoring LoginData.
 */
package com.mellarix.daikinkmm

internal class NewsCenterOnLogin(
  private val api: CoreAPI,
  private val onSuccess: (List<News>) -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.newsCenter(onSuccess, onFailure)
  }
}

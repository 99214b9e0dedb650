/*
 * Login callback that requests member points; its success callback receives the point data plus
 * three strings, and LoginData is ignored.
 */
package com.mellarix.daikinkmm

internal class MemberPointsOnLogin(
  private val api: CoreAPI,
  private val onSuccess: (
    data: MemberPointData,
    memberPointCode: String,
    memberPointName: String,
    endorsedByCode: String,
  ) -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.memberPoints(onSuccess, onFailure)
  }
}

/*
 * Login callback that requests member coupon settings with the stored showAll flag and callbacks;
 * the LoginData argument goes unused.
 */
package com.mellarix.daikinkmm

internal class MemberCouponSettingsOnLogin(
  private val api: CoreAPI,
  private val showAll: Boolean,
  private val onSuccess: (data: List<MemberCouponSetting>) -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.memberCouponSettings(showAll, onSuccess, onFailure)
  }
}

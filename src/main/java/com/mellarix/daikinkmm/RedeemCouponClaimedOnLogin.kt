/*
 * Login callback that submits the stored redeem-coupon form data to the API with both callbacks;
 * LoginData is ignored.
 */
package com.mellarix.daikinkmm

internal class RedeemCouponClaimedOnLogin(
  private val api: CoreAPI,
  private val data: RedeemCouponFormData,
  private val onSuccess: (data: MemberCouponClaimed) -> Unit,
  private val onFailure: (error: Exception) -> Unit,
) : (LoginData) -> Unit {
  override fun invoke(it: LoginData) {
    api.redeemCouponClaimed(data, onSuccess, onFailure)
  }
}

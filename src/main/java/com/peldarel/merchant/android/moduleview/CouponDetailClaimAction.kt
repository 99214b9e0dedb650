/*
 * Runs when the coupon confirmation dialog is accepted. It always hides the dialog first. Then,
 * for a logged-in user with a profile, it claims an unclaimed coupon or redeems the first claimed
 * one through the view model, feeding a tracking log through CoreAPI before each request. Results
 * come back through the shared MutableState holders: messages go into successDialog or errorDialog
 * for the screen to show. A redeemed coupon is changed in place and the bottom sheet is expanded.
 * Other coupon types only close the dialog.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

import com.dokar.sheets.BottomSheetState
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.MemberCouponClaimed
import com.mellarix.daikinkmm.MemberCouponSetting
import com.mellarix.daikinkmm.claimCoupon
import com.mellarix.daikinkmm.redeemCoupon
import com.mellarix.daikinkmm.requestFailed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CouponDetailClaimAction(
    private val couponType: CouponType,
    private val showDialog: MutableState<Boolean>,
    private val viewModel: MembershipViewModel,
    private val couponSetting: MemberCouponSetting?,
    private val successDialog: MutableState<String>,
    private val errorDialog: MutableState<String>,
    private val claimedCoupons: List<MemberCouponClaimed>,
    private val coroutineScope: CoroutineScope,
    private val couponSheetState: BottomSheetState
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false // hide confirmation dialog
        when (couponType) {
            CouponType.Unclaimed -> {
                // Without login data or a user profile, no request is sent and no error is set.
                // The dialog stays hidden.
                val loginData = AppViewModel.loginData;
                if (loginData != null) {
                    val userProfile = loginData.userProfile;
                    if (userProfile != null) {
                        // feed claim coupon request log
                        CoreAPI()
                            .feedLog(
                                viewModel.moduleName,
                                claimCoupon(L.track.action),
                                couponSetting?.couponId ?: "",
                                LogAction.SHOW
                            )
                        // A null setting sends an empty couponId. Only the message argument of the
                        // success callback is used.
                        viewModel.claimCoupon(
                            couponSetting?.couponId ?: "",
                            userProfile.userId,
                            { message, _, _ ->
                                successDialog.value = message
                            }, {
                                errorDialog.value = it
                            }
                        )
                    }
                }
            }
            CouponType.Claimed -> {
                val loginData = AppViewModel.loginData;
                if (loginData != null) {
                    val userProfile = loginData.userProfile;
                    if (userProfile != null) {
                        // On an empty claimedCoupons list, first() throws NoSuchElementException.
                        // The catch turns that, and any other exception thrown while this block
                        // runs, into the generic request-failed message.
                        try {
                            val firstClaimCoupon = claimedCoupons.first()

                            CoreAPI()
                                .feedLog(
                                    viewModel.moduleName,
                                    redeemCoupon(L.track.action),
                                    firstClaimCoupon.redeemCode,
                                    LogAction.SHOW
                                )

                            viewModel.redeemCoupon(
                                firstClaimCoupon.redeemCode,
                                userProfile.userId,
                                {
                                    // A null result skips the local update and leaves the sheet
                                    // unchanged. A result without a redeemedDate stores an empty
                                    // string.
                                    if (it != null) {
                                        // mark the coupon as redeemed
                                        firstClaimCoupon.redeemedDate = it.redeemedDate ?: ""
                                        firstClaimCoupon.status = "REDEEMED";
                                        // expand is a suspending call, so it is launched on the
                                        // supplied scope instead of being called directly in the
                                        // callback.
                                        coroutineScope.launch {
                                            couponSheetState.expand(true)
                                        }
                                    }
                                }, {
                                    errorDialog.value = it
                                }
                            )
                        } catch (e: Exception) {
                            errorDialog.value = requestFailed(L.general.message)
                        }
                    }
                }
            }
            else -> {

            }
        }
    }
}

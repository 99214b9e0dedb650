/*
 * Holds membership state for Compose screens: the member's points, every coupon setting, and the
 * member's valid claims grouped by coupon id. All three are loaded when the view model is created
 * and loaded again after a successful claim. claimCoupon and redeemCoupon raise isApiLoading
 * around their request and turn failures into a message string; joinMembership leaves the flag
 * alone. Screens read this state through the lookup helpers and shouldCouponActionEnabled.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.ClaimCouponFormData
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.MemberCouponClaimed
import com.mellarix.daikinkmm.MemberCouponSetting
import com.mellarix.daikinkmm.MemberPointData
import com.mellarix.daikinkmm.RedeemCouponFormData
import com.mellarix.daikinkmm.claimCouponSuccess
import com.mellarix.daikinkmm.unknownError

class MembershipViewModel : PeldarelViewModel() {
    /**
     * Holds a default MemberPointData until memberPoints succeeds.
     */
    var memberData by mutableStateOf(MemberPointData())
    val couponSettings = mutableStateListOf<MemberCouponSetting>()

    /**
     * The member's usable claims (not redeemed, active) by coupon id, as fetched; a redemption
     * shows here after the next fetch.
     */
    val couponClaimsGrouping: MutableState<Map<String, List<MemberCouponClaimed>>> = mutableStateOf(mapOf())

    /**
     * The coupons that can be claimed now: active and within their campaign.
     */
    val couponSettingsFiltered: List<MemberCouponSetting>
        get() = couponSettings.filter { it.isCouponValid() && !it.isCampaignEnded() }

    init {
        fetchMemberData()
    }

    /**
     * Points, all coupon settings (claimed coupons need theirs even after the campaign) and the
     * member's claims.
     */
    fun fetchMemberData() {
        // Only success callbacks are passed to these three requests, so each field changes only
        // when its own request succeeds.
        CoreAPI().memberPoints({ data, _, _, _ -> memberData = data })
        // Clearing and then adding replaces the whole list, so settings from an earlier fetch do
        // not pile up.
        CoreAPI().memberCouponSettings(showAll = true, onSuccess = {
            couponSettings.clear()
            couponSettings.addAll(it)
        })
        // The map is replaced as a whole, and a coupon with no valid claims gets no key.
        CoreAPI().memberCouponClaimed(onSuccess = { claims ->
            couponClaimsGrouping.value = claims.filter { it.isValid() }.groupBy { it.couponId }
        })
    }

    fun couponSettingForId(couponId: String): MemberCouponSetting? = couponSettings.firstOrNull { it.couponId == couponId }

    /**
     * A coupon id missing from the map gives an empty list, not null.
     */
    fun claimedCouponsForId(couponId: String): List<MemberCouponClaimed> = couponClaimsGrouping.value[couponId] ?: listOf()

    /**
     * A null setting always disables the action. An unclaimed coupon uses the same test as
     * couponSettingsFiltered. A claimed coupon needs an unexpired setting and at least one usable
     * claim, and any other CouponType is disabled.
     */
    fun shouldCouponActionEnabled(couponSetting: MemberCouponSetting?, couponType: CouponType): Boolean {
        if (couponSetting == null) return false
        return when (couponType) {
            CouponType.Unclaimed -> couponSetting.isCouponValid() && !couponSetting.isCampaignEnded()
            CouponType.Claimed -> !couponSetting.isCouponExpired() && claimedCouponsForId(couponSetting.couponId).isNotEmpty()
            else -> false
        }
    }

    /**
     * On success: the message, the new claim and the points left; the points and claims are fetched
     * again.
     */
    fun claimCoupon(
        couponId: String,
        claimedBy: String,
        onSuccess: (String, MemberCouponClaimed, String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Both callbacks clear the flag before calling back, so the caller's loading UI ends
        // first.
        isApiLoading = true
        CoreAPI().claimMemberCoupon(ClaimCouponFormData(couponId, claimedBy), { claimed, availablePoints ->
            isApiLoading = false
            // The refetch starts before onSuccess runs, and onSuccess gets the claim and the
            // points from this response, not from the refetch.
            fetchMemberData()
            onSuccess(claimCouponSuccess(L.member.message), claimed, availablePoints)
        }, {
            isApiLoading = false
            // If the error has no message, the localized unknown-error text is used.
            onFailure(it.message ?: unknownError(L.error.message))
        })
    }

    fun redeemCoupon(
        redeemCode: String,
        claimedBy: String,
        onSuccess: (MemberCouponClaimed?) -> Unit,
        onFailure: (String) -> Unit
    ) {
        isApiLoading = true
        CoreAPI().redeemCouponClaimed(RedeemCouponFormData(redeemCode, claimedBy), {
            isApiLoading = false
            // Redemption does not refetch, so couponClaimsGrouping stays stale until the next
            // fetchMemberData. The claim passed on may be null.
            onSuccess(it)
        }, {
            isApiLoading = false
            onFailure(it.message ?: unknownError(L.error.message))
        })
    }

    /**
     * Unlike claim and redeem, this request does not touch isApiLoading.
     */
    fun joinMembership(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        CoreAPI().joinMembership({ onSuccess() }, { onFailure(it.message ?: unknownError(L.error.message)) })
    }
}

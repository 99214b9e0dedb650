/*
 * Models one claimed coupon as decoded by kotlinx.serialization, mapping JSON keys like
 * redeem_date onto properties.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so missing keys still decode.
 */
@Serializable
data class MemberCouponClaimed(
    @SerialName("id")           var itemId: String = "",
    @SerialName("coupon_id"  )  var couponId: String = "",
    @SerialName("claimed_date"  )      var claimedDate: String = "",
    @SerialName("redeem_date"  )      var redeemedDate: String = "",
    @SerialName("redeem_code"  )      var redeemCode: String = "",
    @SerialName("claimed_by"  )      var claimedBy: String = "",
    @SerialName("status"  )      var status: String = "",

    )

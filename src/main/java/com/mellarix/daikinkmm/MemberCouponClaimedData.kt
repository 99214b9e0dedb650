/*
 * Wraps the claimed_coupons JSON array, and an absent key decodes to an empty list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberCouponClaimedData(
    @SerialName("claimed_coupons")    var info : List<MemberCouponClaimed> = listOf()
)

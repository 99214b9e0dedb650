/*
 * Wraps the list read from JSON key coupon_list, which stays empty when absent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberCouponSettingData(
    @SerialName("coupon_list")
    var info: List<MemberCouponSetting> = listOf()
)

/*
 * Holds one member coupon's settings as a serializable data class whose fields are all strings,
 * with snake_case JSON keys mapped to the properties.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has an empty-string default, so a JSON object lacking any key still decodes;
 * description has no SerialName, so its key is the property name.
 */
@Serializable
data class MemberCouponSetting(
    @SerialName("coupon_id")
    var couponId:          String = "",
    @SerialName("coupon_name")
    var couponName:        String = "",
    var             description:       String = "",
    @SerialName("start_date")
    var startDate:         String = "",
    @SerialName("end_date")
    var endDate:           String = "",
    @SerialName("coupon_expiry_date")
    var couponExpiryDate:   String = "",
    @SerialName("points_redeem")
    var pointsToRedeem:    String = "",
    @SerialName("limit_per_user")
    var limitPerUser:      String = "",
    @SerialName("quantity")
    var quantity:          String = "",
    @SerialName("status")
    var status:            String = ""
)

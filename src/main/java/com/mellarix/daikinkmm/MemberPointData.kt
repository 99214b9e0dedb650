/*
 * Maps a member's status and point totals from snake_case JSON keys onto string properties.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The totals are held as text, not numbers, and any key missing from the JSON keeps its default.
 */
@Serializable
data class MemberPointData(
    @SerialName("member_status")
    var memberStatus: String = "",
    @SerialName("total_earned")
    var totalEarned: String = "",
    @SerialName("total_redeemed")
    var totalRedeemed: String = "",
    @SerialName("total_claimed")
    var totalClaimed: String = "",
    @SerialName("total_available")
    var totalAvailable: String = ""
)

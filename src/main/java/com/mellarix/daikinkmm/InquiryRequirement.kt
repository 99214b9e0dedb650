/*
 * Holds one requirement for kotlinx serialization, carrying its category's title and position
 * besides its own, and supplies itemId and name to BaseItem.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing on decode falls back to an empty string, and only department also accepts null.
 */
@Serializable
data class InquiryRequirement(
    @SerialName("req_id") override var itemId: String = "",
    override var name: String = "",
    @SerialName("cat_title") var categoryName: String = "",
    @SerialName("cat_position") var categoryOrderId: String = "",
    var department: String? = "",
    @SerialName("position") var orderId: String = "") : BaseItem

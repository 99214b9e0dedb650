/*
 * Holds one product category for kotlinx serialization, whose serialized keys "id" and "position"
 * map onto itemId and orderId.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InquiryProductCategory(
    @SerialName("id") var itemId: String = "",
    var name: String = "",
    @SerialName("position") var orderId: String = "")

/*
 * Serializable holder for an inquiry's requirement and product category lists; a missing JSON key
 * leaves that list empty.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InquiryData(
    @SerialName("inquiry_requirements") var requirement:List<InquiryRequirement> = listOf(),
    @SerialName("inquiry_product_category") var productCategory:List<InquiryProductCategory> = listOf()
)

/*
 * Wraps the top-level blanket-warranty array; a missing key decodes as an empty list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlanketWarrantyData(
    @SerialName("blanket-warranty")
    var warrantyList: List<BlanketWarranty> = listOf()
)

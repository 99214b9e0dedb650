/*
 * Serializable wrapper reading one BinData value from the "commerical-warranty" key.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommercialWarrantyData(
    @SerialName(value = "commerical-warranty") var info: BinData
)

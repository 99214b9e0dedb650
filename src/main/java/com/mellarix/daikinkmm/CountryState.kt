/*
 * Serializable state record; serialized keys country and code map to countryCode and stateCode.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryState(
    @SerialName("country")
    val countryCode: String,
    @SerialName("code")
    val stateCode: String,
    val name: String
)

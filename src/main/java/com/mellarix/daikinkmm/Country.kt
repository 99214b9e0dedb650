package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any status other than "1" makes statusValue false; name keeps its property name as JSON key.
 */
@Serializable
data class Country(
    @SerialName("iso-code")
    val isoCode : String,
    val name : String,
    @SerialName("status")
    val statusText : String
){
    // Stored and serialized, but always read back from statusText
    @SerialName("statusValue")
    var statusValue : Boolean = false
        get() = statusText == "1"
}

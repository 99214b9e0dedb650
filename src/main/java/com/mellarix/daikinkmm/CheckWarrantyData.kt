/*
 * Carries a warranty record that kotlinx.serialization maps to hyphenated JSON keys; every
 * property defaults to an empty string, so a missing key decodes without error.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Date fields stay plain strings, and nothing here parses or checks their format.
 */
@Serializable
data class CheckWarrantyData(
    @SerialName("delivery-date")
    var deliveryDate: String = "",
    @SerialName("street-name")
    var streetName: String = "",
    @SerialName("dealer-name")
    var dealerName: String = "",
    @SerialName("general-warranty-expiry")
    var generalWarrantyExpiry: String = "",
    @SerialName("compressor-warranty-expiry")
    var compressorWarrantyExpiry: String = "",
)

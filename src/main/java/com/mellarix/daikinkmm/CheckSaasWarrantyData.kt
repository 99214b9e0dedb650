/*
 * Holds five string fields that kotlinx.serialization maps to and from the snake_case JSON keys
 * named in each SerialName.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so JSON without a key still decodes, and an absent key
 * cannot be told apart from an empty value.
 */
@Serializable
data class CheckSaasWarrantyData(
    @SerialName("install_date")
    var installDate: String = "",
    @SerialName("installer_name")
    var installerName: String = "",
    @SerialName("general_warranty_expiry")
    var generalWarrantyExpiry: String = "",
    @SerialName("compressor_warranty_expiry")
    var compressorWarrantyExpiry: String = "",
    @SerialName("delivery_date")
    var deliveryDate: String = "",
)

/*
 * Decodes one blanket-warranty JSON object, filling BaseItem's id and name plus address and expiry
 * text.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let objects lacking any key still decode.
 */
@Serializable
data class BlanketWarranty(
    @SerialName("id")
    override var itemId: String = "",
    @SerialName("building-name")
    override var name: String = "",
    @SerialName("project-address")
    var address: String = "",
    @SerialName("general-warranty-expiry")
    var generalWarrantyExpiry: String = "",
    @SerialName("compressor-warranty-expiry")
    var compressorWarrantyExpiry: String = ""
) : BaseItem

/*
 * Models one link entry, which kotlinx.serialization maps to the JSON keys named in each
 * SerialName.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The empty-string defaults let objects with missing keys still decode.
 */
@Serializable
data class UsefulLink(
    @SerialName("id") override var itemId: String = "",
    @SerialName("link-title") override var name: String = "",
    @SerialName("link-description") var description: String = "",
    @SerialName("link-url") var url: String = "",
    @SerialName("order-id") var orderId: String = ""
) : BaseItem

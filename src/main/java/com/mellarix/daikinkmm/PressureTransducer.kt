/*
 * Serializable transducer record implementing BaseItem, whose id, name and order fields are read
 * and written under hyphenated keys.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes as empty text or an empty list.
 */
@Serializable
data class PressureTransducer(
    @SerialName("transducer-id")
    override var itemId: String = "",
    @SerialName("transducer-name")
    override var name: String = "",
    @SerialName("order-id")
    var orderId: String = "",
    var values: List<VoltagePressure> = emptyList()
) : BaseItem

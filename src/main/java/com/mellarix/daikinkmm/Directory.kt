/*
 * Models one directory entry for kotlinx serialization; every property defaults to an empty
 * string, so a missing key still decodes.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps keys like state-id to camelCase properties, and latitude and longitude stay
 * strings.
 */
@Serializable
data class Directory(
    @SerialName("id")
    var itemId: String = "",
    var name: String = "",
    var telephone: String = "",
    var fax: String = "",
    var email: String = "",
    @SerialName("state-id")
    var stateId: String = "",
    @SerialName("order-id")
    var orderId: String = "",
    @SerialName("operating-hour")
    var operatingHour: String = "",
    var address: String = "",
    var latitude: String = "",
    var longitude: String = "",
)

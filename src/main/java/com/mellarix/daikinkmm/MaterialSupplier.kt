/*
 * Holds one supplier record for kotlinx serialization, with every field a mutable string that
 * defaults to empty, and provides BaseItem's itemId and name.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every field has a default, keys missing from the input decode as empty strings;
 * longitude and latitude are also kept as strings.
 */
@Serializable
data class MaterialSupplier(
    @SerialName("id")
    override var itemId: String = "",
    override var name: String = "",
    var address: String = "",
    var telephone: String = "",
    var fax: String = "",
    var email: String = "",
    @SerialName("operating-hours")
    var operatingHours: String = "",
    var materials: String = "",
    var website: String = "",
    var longitude: String = "",
    var latitude: String = ""
) : BaseItem

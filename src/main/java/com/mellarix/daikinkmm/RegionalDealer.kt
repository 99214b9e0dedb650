/*
 * A dealer record decoded from JSON, whose "id" key fills itemId for the BaseItem contract.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let JSON lacking any of these keys still decode.
 */
@Serializable
data class RegionalDealer(
    @SerialName("id") override var itemId: String = "",
    override var name: String = "",
    var address: String = "",
    var telephone: String = "",
    var fax: String = "",
    var email: String = "",
    var website: String = "",
    var category: String = ""
) : BaseItem

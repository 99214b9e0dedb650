/*
 * Serializable BaseItem whose itemId is read from and written to the JSON key id.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FcuModel(
    @SerialName(value = "id")
    override var itemId:String = "",
    override var name: String = ""
) : BaseItem

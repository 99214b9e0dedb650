/*
 * Serializable record pairing an item id with a combo string and a comment.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let decoding skip absent keys; only "comment" keeps its property name as
 * key.
 */
@Serializable
data class SysCompMatchModel(
    @SerialName("id")
    var itemId: String = "",
    @SerialName("depend-on-combo")
    var dependOnCombo: String = "",
    var comment: String = ""
)

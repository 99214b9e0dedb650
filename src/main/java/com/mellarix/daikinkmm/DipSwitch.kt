/*
 * Models one serialized DIP switch entry, with all fields defaulting to empty strings, and splits
 * its switch value at dashes into a name and a position.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DipSwitch(
    var series: String = "",
    var type: String = "",
    @SerialName("HP")
    var hp: String = "",
    @SerialName("check_op_completion")
    var checkOpCompletion: String = "",
    @SerialName("switch")
    var switchValue: String = "",
    var result: String = "",
) {
    fun switchName(): String {
        // For "SW1-ON" this returns "SW1"; without a dash, it returns the whole value.
        val list = switchValue.split("-")
        if (list.isNotEmpty()) {
            return list.first()
        }
        return ""
    }

    fun switchPosition(): String {
        // For "A-B-C" this returns "C", so middle pieces are dropped.
        val list = switchValue.split("-")
        if (list.isNotEmpty()) {
            return list.last()
        }
        return ""
    }
}

/*
 * Serializable system type record: its order is read from the "order-id" key, and any absent field
 * decodes as an empty string.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SystemType(
    var name: String = "",
    @SerialName("order-id") var order: String = "",
    var tag: String = ""
) {
    companion object
}

/*
 * Serializable named table whose rows each map column keys to string cell values; missing fields
 * decode as empty.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class VRV4TableData(
    var name: String = "",
    var tableType: String = "",
    var data: List<Map<String, String>> = emptyList()
)

package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

/**
 * One VRV IV system type and the names of the tables that give its A and B factors; absent keys
 * decode as empty strings.
 */
@Serializable
data class VRV4System(
    var name: String = "",
    var aFactorTable: String = "",
    var bFactorTable: String = "",
)

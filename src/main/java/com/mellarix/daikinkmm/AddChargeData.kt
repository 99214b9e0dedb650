/*
 * Serializable charge record; every field has a default, so decoding may omit any field and get
 * zero or empty.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class AddChargeData(
    var charge: Double = 0.0,
    var minRange: Int = 0,
    var maxRange: Int = 0,
    var calculationType: String = "",
    var pipeSize: String = ""
)

/*
 * Serializable pair of pressure and temperature, both stored as text, defaulting empty.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class PressureTemperature(
    var pressure: String = "",
    var temperature: String = ""
)

/*
 * Holds ThermistorResistor entries read from the key thermistor-resistor-information; a missing
 * key yields an empty list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ThermistorResistorData(
    @SerialName("thermistor-resistor-information")
    var info: List<ThermistorResistor> = emptyList()
)

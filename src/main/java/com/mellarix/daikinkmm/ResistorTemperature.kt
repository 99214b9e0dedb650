/*
 * Serializable pair of a resistor value and a temperature, both held as text.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
 data class ResistorTemperature (
    @SerialName("resistor-value")
    var resistor: String = "",
    var temperature: String = ""
)

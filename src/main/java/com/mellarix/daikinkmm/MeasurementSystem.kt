/*
 * Serializable name, keyed "measure_system", plus a default; each absent key decodes as an empty
 * string.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MeasurementSystem(
    @SerialName("measure_system")
    var name: String = "",
    var default: String = ""
)

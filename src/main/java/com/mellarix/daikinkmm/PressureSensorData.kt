/*
 * Wraps the list of pressure sensor entries found under one JSON key.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key decodes to an empty list.
 */
@Serializable
data class PressureSensorData
(
    @SerialName("pressure-sensor-information")
    var info: List<PressureSensor> = emptyList()
)

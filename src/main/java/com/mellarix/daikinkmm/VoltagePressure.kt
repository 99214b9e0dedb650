/*
 * Serializable pair of string readings; the serialized keys are "vault-size" and
 * "pressure-amount", not the property names.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoltagePressure(
    @SerialName("vault-size") var voltage: String = "",
    @SerialName("pressure-amount") var pressure: String = ""
)

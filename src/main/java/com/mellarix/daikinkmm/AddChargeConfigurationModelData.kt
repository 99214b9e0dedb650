/*
 * Holds one add-charge configuration decoded with kotlinx.serialization, with unit and mode labels
 * alongside standard and additional charge tables.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Four properties read from differently named keys, such as metricLength into unitLength; defaults
 * let absent keys decode to empty strings, zero or empty lists.
 */
@Serializable
data class AddChargeConfigurationModelData(
    var name: String = "",
    var maxLength: Int = 0,
    @SerialName("metricLength")
    var unitLength: String = "",
    @SerialName("metricCharge")
    var unitCharge: String = "",
    var pipeSizeLabel: String = "",
    @SerialName("standardMode")
    var modeStandard: String = "",
    @SerialName("additionalMode")
    var modeAdditional: String = "",
    var standardCharges: List<AddChargeData> = emptyList(),
    var additionalCharges: List<AddChargeData> = emptyList(),
)

package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode to empty or zero values; only
 * is_inverter also accepts an explicit null, keeping its value a string.
 */
@Serializable
data class ECModel (
    @SerialName("model_no")
    val modelNo: String = "",
    @SerialName("electricity_tariff")
    val tariff: String = "",
    @SerialName("used_hour_per_year")
    val usedHourPerYear: Int = 0,
    @SerialName("child_data")
    val children: List<ECModelChild> = emptyList(),
    @SerialName("is_inverter")
    val isInverter: String? = ""
)

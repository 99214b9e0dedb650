/*
 * Holds a unit's model, compressor and input ratings as a kotlinx.serialization class, mapping
 * snake_case JSON keys onto properties.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All values stay strings, even is_inverter, so callers must parse them; a key missing from the
 * JSON yields an empty string, except compressorModelNo, which yields null.
 */
@Serializable
open class ECBaseModel (

    @SerialName("model_no")
    val modelNo: String? = "",

    @SerialName("compressor_model_no")
    val compressorModelNo: String? = null,

    @SerialName("compressor_input")
    val compressorInput: String? = "",

    @SerialName("input_current_limit")
    val inputCurrentLimit: String? = "",

    @SerialName("indoor_unit_combination")
    val indoorUnitCombination: String? = "",

    @SerialName("total_input_rating_fl")
    val totalInputRating: String? = "",

    @SerialName("total_input_min_pl")
    val totalInputMin: String? = "",

    @SerialName("predefined_energy_consumption")
    val predefinedEnergyConsumption: String? = "",

    @SerialName("is_inverter")
    val isInverter: String? = ""
)

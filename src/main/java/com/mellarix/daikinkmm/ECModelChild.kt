/*
 * Describes a serializable record with an optional limit and two optional lists of its own base
 * type.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits any key still decodes.
 */
@Serializable
data class ECModelChild(
    val limit: String? = null,
    @SerialName("indoor_unit_combination_data")
    val indoorUnitData: List<ECBaseModel>? = null,
    @SerialName("compressor_input_data")
    val compressorInputData: List<ECBaseModel>? = null
) : ECBaseModel()

/*
 * Holds one serializable refrigerant table; every property has an empty default, so decoding
 * tolerates missing fields.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class ModelRefrigerantLookup(
    var localizedTableTitle: String = "",
    var refrigerantAmountMetric: String = "",
    var tableType: String = "",
    var modelRefrigerant: List<ModelRefrigerantData> = emptyList(),
    var resultMetric: String = ""
)

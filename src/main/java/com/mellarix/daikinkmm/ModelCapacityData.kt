/*
 * Serializable record of a model name, refrigerant value and capacity list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class ModelCapacityData(
    var modelName: String = "", var refrigerant: Double = 0.0,
    var capacity: List<Double> = emptyList())

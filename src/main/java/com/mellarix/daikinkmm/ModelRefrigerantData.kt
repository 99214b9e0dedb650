/*
 * Serializable pair of a model name and numeric refrigerant value; absent fields keep their
 * defaults.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class ModelRefrigerantData(
    var modelName: String = "",
    var refrigerant: Double = 0.0
)

/*
 * Holds the parsed heat-load entries and factors, read from the "heat-load" and "factor" keys,
 * with each list empty when its key is absent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeatLoadData(
    @SerialName("heat-load")
    var info: List<HeatLoad> = listOf(),
    @SerialName("factor")
    var factors: List<LoadFactor> = listOf()
)

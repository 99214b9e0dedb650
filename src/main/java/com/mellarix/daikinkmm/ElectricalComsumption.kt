/*
 * Holds one decoded electrical-consumption category: its name and its ECModel list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys fall back to these defaults, but an explicit null for models stays null.
 */
@Serializable
data class ElectricalComsumption(
    @SerialName("category_name") val categoryName: String = "",
    val models: List<ECModel>? = emptyList()
)

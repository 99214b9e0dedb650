/*
 * Holds one decoded capacity table: its labels, per-model capacity rows, refrigerant amounts and
 * unit strings.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing JSON keys decode as empty values; the key capacityLabel
 * fills capacityLabels.
 */
@Serializable
data class ModelCapacityLookup(
    var localizedTableTitle: String = "",
    var refrigerantAmountMetric: String = "",
    var tableType: String = "",
    @SerialName(value = "capacityLabel")
    var capacityLabels: List<String> = emptyList(),
    var modelCapacity: List<ModelCapacityData> = emptyList(),
    var refrigerantAmount: List<String> = emptyList(),
    var resultMetric: String = "",
    var capacityMetric: String = ""
)

/*
 * Holds one add-charge table's title, type, metric labels, subtotal factor and two string lists;
 * every field is text or text lists.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

/**
 * Every default is empty, so kotlinx.serialization decodes missing keys as empty values.
 */
@Serializable
data class AddChargeAddUpTable (
    var localizedTableTitle: String = "",
    var liquidPipeSizeMetric: String = "",
    var subtotalFactor: String = "",
    var tableType: String = "",
    var refrigerantAmountMetric: String = "",
    var liquidPipeSize: List<String> = emptyList(),
    var refrigerantAmount: List<String> = emptyList(),
    var resultMetric: String = "",
)

/*
 * Describes one add-charge calculator: id and name for BaseItem, a type string, optional add-up
 * and model lookups, and configuration entries.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from the input decode to empty, null or empty-list
 * values.
 */
@Serializable
data class AddChargeCalculator(
    @SerialName("id")
    override var itemId: String = "",
    override var name: String = "",
    var type: String = "",
    @SerialName("add-up-table")
    var addUpTable: AddChargeAddUpTable? = null,
    @SerialName("model-capacity-lookup")
    var modelCapacityLookup: ModelCapacityLookup? = null,
    @SerialName("model-refrigerant-lookup")
    var modelRefrigerantLookup: ModelRefrigerantLookup? = null,
    @SerialName("config-data")
    var configData: List<AddChargeConfigurationModelData> = listOf()
) : BaseItem

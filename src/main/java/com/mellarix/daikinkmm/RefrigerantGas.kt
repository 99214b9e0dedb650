/*
 * Describes one refrigerant gas as a BaseItem, with an order id and its pressure-temperature
 * values.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults make every key optional when decoding, and values is read under its own property name.
 */
@Serializable
data class RefrigerantGas(
    @SerialName("refrigerant-id") override var itemId: String = "",
    @SerialName("refrigerant-name") override var name: String = "",
    @SerialName("order-id") var orderId: String = "",
    var values: List<PressureTemperature> = emptyList()
) : BaseItem

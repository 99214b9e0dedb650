/*
 * Models one thermistor category as a serializable BaseItem, mapping the hyphenated JSON keys onto
 * its properties and keeping its ResistorTemperature entries in values.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pdfLink and videoLink accept JSON null; any missing key falls back to its empty default.
 */
@Serializable
data class ThermistorResistor(
    @SerialName("category-id")
    override var itemId: String = "",
    @SerialName("category-name")
    override var name: String = "",
    var description: String = "",
    @SerialName("pdf-link")
    var pdfLink: String? = "",
    @SerialName("video-link")
    var videoLink: String? = "",
    @SerialName("order-id")
    var orderId: String = "",
    var values: List<ResistorTemperature> = emptyList()
) : BaseItem

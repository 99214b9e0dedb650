package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload without "model-listing" decodes to an empty list through the default.
 */
@Serializable
/**
 * List of tech spec categories, read from the "model-listing" key.
 */
data class ModelListData(
    @SerialName("model-listing")
    var categories: List<TechSpecCategory> = emptyList()
)

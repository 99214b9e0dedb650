/*
 * Decodes the technical-specification-category JSON array into categories, which stays empty when
 * the key is missing.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TechSpecData(
    @SerialName("technical-specification-category")
    var categories: List<TechSpecCategory> = emptyList()
)

/*
 * Describes one pressure sensor entry, decoded from JSON whose keys use hyphens.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to empty strings.
 */
@Serializable
data class PressureSensor
(
    @SerialName("category-id")
    var categoryId: String = "",

    @SerialName("category-name")
    var categoryName: String = "",

    var description: String = ""
)

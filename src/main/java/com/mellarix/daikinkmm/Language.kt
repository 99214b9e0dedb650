/*
 * Serializable language record, whose isoCode maps to the "language_iso" key.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Language(
    @SerialName("language_iso")
    val isoCode: String,
    var default: Boolean
)

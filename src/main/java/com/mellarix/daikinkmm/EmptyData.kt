/*
 * Serializable type with one nullable field, nothing, which defaults to an empty string when
 * absent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class EmptyData(
    val nothing: String? = ""
)

/*
 * Serializable holder for a size and value pair, both kept as text.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class DiaPair(
    var size: String = "",
    var value: String = "",
)

/*
 * Serializable wrapper for one tnc string, which is required because it has no default value.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class TnCData(
    val tnc: String
)

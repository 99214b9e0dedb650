/*
 * Serializable string triple where absent keys decode to empty strings.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class LoadFactor(
    var type: String = "",
    var range: String = "",
    var factor: String = ""
)

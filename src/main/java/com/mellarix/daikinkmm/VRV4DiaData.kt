package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

/**
 * Pipe diameter factors of one VRV system type; absent keys decode as empty values.
 */
@Serializable
data class VRV4DiaData(
    var vrv: String = "",
    var data: List<DiaPair> = emptyList(),
)

/*
 * Bundles the system, table and diaPair lists into one serializable object; any absent list
 * decodes as empty.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class AddChargeVRVSystemData(
    var system: List<VRV4System> = listOf(),
    var table: List<VRV4TableData> = listOf(),
    var diaPair: List<VRV4DiaData> = listOf(),
)

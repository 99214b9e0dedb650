/*
 * Wraps the DIP switch entries read from the "dipswitch" key, empty when that key is absent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DipSwitchData(
    @SerialName("dipswitch")
    var data: List<DipSwitch> = emptyList()
)

/*
 * Wraps the remote_control_info JSON array; a missing key decodes to an empty list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteControlData(
    @SerialName("remote_control_info") var info: List<RemoteControl> = emptyList()
)

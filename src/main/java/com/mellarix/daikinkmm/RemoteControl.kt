/*
 * Describes a remote control model as a serializable BaseItem.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields map to snake_case keys, and any missing key decodes to its empty default.
 */
@Serializable
data class RemoteControl(@SerialName("model_id") override var itemId: String = "",
                         @SerialName("model_name") override var name: String = "",
                         @SerialName("remote_type") var type: List<RemoteControlType> = emptyList()
): BaseItem

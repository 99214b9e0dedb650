/*
 * Holds the list decoded from the "emergency-setting" key; if the key is absent, it stays an empty
 * list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmergencySettingData(
    @SerialName("emergency-setting")
    var settings: List<EmergencySetting> = emptyList()
)

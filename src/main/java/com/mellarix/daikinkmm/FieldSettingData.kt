/*
 * Wraps the FieldSetting list found under the field-setting key, and the list is empty when that
 * key is absent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FieldSettingData(
    @SerialName("field-setting")
    var settings: List<FieldSetting> = emptyList()
)

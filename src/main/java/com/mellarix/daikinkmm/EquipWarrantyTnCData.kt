/*
 * Decodes the "equipment-warranty-tnc" key into ContentData entries; if the key is missing, it
 * keeps an empty list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EquipWarrantyTnCData(
    @SerialName("equipment-warranty-tnc")
    var tncs: List<ContentData> = emptyList()
)

/*
 * Serializable record of three lists, each read from a hyphenated serial key and decoded as empty
 * when that key is absent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ControlCard(
    @SerialName("fcu-model")
    var fcuModels: List<FcuModel> = emptyList(),
    @SerialName("adapter-card")
    var adapterCards: List<AdapterCard> = emptyList(),
    @SerialName("model-adapter-map")
    var modelAdapterMapInfo: List<ModelAdapterMapInfo> = emptyList()
)

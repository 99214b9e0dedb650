/*
 * Serializable record linking a model id to an adapter id, with application and feature lists.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys "model-id" and "adapter-id" fill the ids, and absent fields keep their empty defaults.
 */
@Serializable
data class ModelAdapterMapInfo(@SerialName("model-id") var modelId: String = "",
                               @SerialName("adapter-id") var adapterId: String = "",
                               var applications: List<String> = emptyList(),
                               var features: List<String> = emptyList()
                               )

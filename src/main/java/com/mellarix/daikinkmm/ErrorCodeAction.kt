/*
 * Serializable record pairing a model type and description with two video link strings.
 */
package com.mellarix.daikinkmm

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from decoded input become empty strings, and a missing itemId gets a fresh random
 * UUID.
 */
@Serializable
data class ErrorCodeAction(
    var itemId: String = UUID.randomUUID().toString(),
    @SerialName("model-type")
    var  modelType: String = "",
    var description: String = "",
    @SerialName("video-link")
    var videoLink: String = "",
    @SerialName("video-link-secure")
    var videoLinkSecure: String = ""
)

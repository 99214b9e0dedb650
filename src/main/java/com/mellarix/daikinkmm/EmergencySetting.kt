/*
 * Maps one emergency-setting category from hyphenated JSON keys onto mutable strings.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to an empty string when its key is absent, and the JSON key category-id
 * fills itemId.
 */
@Serializable
data class EmergencySetting(
    @SerialName("category-id") var itemId: String = "",
    @SerialName("category-name") var name: String = "",
    @SerialName("video-link") var videoLink: String = "",
    @SerialName("detail-pdf-url") var detailPdfUrl: String = ""
)

/*
 * Decodes description text and image and PDF URL strings from JSON keys; any absent key becomes an
 * empty string.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteControlDetail(
    @SerialName("descriptions") var descriptions: String = "",
    @SerialName("information_image_url") var image: String = "",
    @SerialName("information_pdf_url") var pdf: String = "",
)

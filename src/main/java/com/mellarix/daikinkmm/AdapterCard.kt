/*
 * Holds one serializable card with its id, name, video and PDF links and description, mapping
 * hyphenated JSON keys onto properties.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so decoding allows absent keys.
 */
@Serializable
data class AdapterCard(
    @SerialName("id")
    override var itemId: String = "",
    override var name: String = "",
    @SerialName("video-link")
    var videoLink: String = "",
    @SerialName("video-link-secure")
    var videoLinkSecure: String = "",
    @SerialName("pdf-link")
    var pdfLink: String = "",
    var description: String = "",
): BaseItem

/*
 * Holds one serializable FAQ entry with its question, answer, position, category, video links and
 * PDF link, all stored as mutable strings.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so decoding succeeds when a key is absent;
 * SerialName maps the hyphenated JSON keys to these properties.
 */
@Serializable
data class FAQ(
    @SerialName("id")
    var itemId: String = "",
    var position: String = "",
    var question: String = "",
    var answer: String = "",
    @SerialName("category-id")
    var categoryId: String = "",
    @SerialName("video-link")
    var videoLink: String = "",
    @SerialName("video-link-secure")
    var videoLinkSecure: String = "",
    @SerialName("videpdfo-link")
    var pdfLink: String = ""
    )

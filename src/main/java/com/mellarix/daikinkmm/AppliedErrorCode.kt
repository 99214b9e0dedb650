/*
 * Holds one error-code entry decoded by kotlinx.serialization, mapping hyphenated JSON keys onto
 * properties and serving as a BaseItem.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to empty strings or an empty action list
 * instead of failing.
 */
@Serializable
data class AppliedErrorCode(
    @SerialName("id")         override var itemId: String = "",
                              override var name: String   = "",
    @SerialName("cat-id")     var categoryId: String      = "",
                              var description: String     = "",
    @SerialName("video-link") var videoLink: String       = "",
    @SerialName("video-link-secure") var videoLinkSecure: String = "",
    @SerialName("pdf-link")   var pdfLink: String         = "",
    @SerialName("action")     var actions: List<AppliedErrorCodeAction> = emptyList()
) : BaseItem

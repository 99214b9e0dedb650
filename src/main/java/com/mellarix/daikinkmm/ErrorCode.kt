/*
 * Maps an error-code JSON record, including hyphenated keys, onto Kotlin properties and exposes it
 * as a BaseItem.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes; absent action or flowchart
 * lists stay null, not empty.
 */
@Serializable
data class ErrorCode (
    @SerialName("id")
    override var itemId : String = "",
    override var name : String = "",
    var description : String = "",
    @SerialName("video-link")
    var videoLink : String = "",
    @SerialName("video-link-secure")
    var videoLinkSecure : String = "",
    @SerialName("recommended-action")
    var actions : List<ErrorCodeAction>? = null,
    @SerialName("flowchart_url")
    var flowchartUrls : List<String>? = null

) : BaseItem

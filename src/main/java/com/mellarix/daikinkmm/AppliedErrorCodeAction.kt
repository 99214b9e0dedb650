/*
 * Holds an error-code action decoded by kotlinx.serialization; its fields default to empty
 * strings, so missing keys still decode.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppliedErrorCodeAction (

    var subject : String = "",
    var description : String = "",
    @SerialName("video-link")
    var videoLink : String = "",
    @SerialName("video-link-secure")
    var videoLinkSecure : String = "",
)

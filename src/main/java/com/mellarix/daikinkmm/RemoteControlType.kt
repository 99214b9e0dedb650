/*
 * Holds one remote control type, read and written via kotlinx.serialization.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to empty strings and an empty list, not errors.
 */
@Serializable
data class RemoteControlType (
    @SerialName("remote_type_name")
    var name: String = "",
    @SerialName("remote_type_image")
    var image : String = "",
    @SerialName("remote_information")
    var info : List<RemoteControlDetail> = emptyList()
)

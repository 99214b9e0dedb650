/*
 * Models one applied project decoded with kotlinx.serialization; hyphenated JSON keys map to
 * camel-case properties, and the key id fills itemId.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so missing keys decode without error.
 */
@Serializable
data class AppliedProject(

    @SerialName("id")
    var itemId : String = "",
    var name: String = "",
    var description: String = "",
    var thumbnail: String = "",

    @SerialName("project-type")
    var projectType: String = "",

    @SerialName("system-type")
    var systemType: String = "",

    @SerialName("main-image")
    var mainImage: String = "",

)

/*
 * Holds an error-code category decoded from JSON, whose parentId links it to its parent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * BaseItem's itemId and name are filled from the cat-id and title keys.
 */
@Serializable
data class AppliedErrorCodeCategory (

    @SerialName("cat-id")
    override var itemId : String = "",
    @SerialName("title")
    override
    var name : String = "",
    @SerialName("cat-position")
    var position : String = "",
    var level : String = "",
    @SerialName("parent-id")
    var parentId : String = ""

) : BaseItem

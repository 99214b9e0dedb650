/*
 * Serializable wrapper holding one mutable text field named content.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class ContentData(
    var content: String = ""
)

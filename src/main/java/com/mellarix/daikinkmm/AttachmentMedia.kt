/*
 * Mutable type-and-URL pair; both strings default to empty.
 */
package com.mellarix.daikinkmm

data class AttachmentMedia(
    var type: String = "",
    var url: String = ""
)

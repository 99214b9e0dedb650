/*
 * Holds one document-library category read with kotlinx.serialization, which maps the JSON keys
 * id, title and parent-id onto itemId, name and parentId.
 */
package com.mellarix.daikinkmm

/**
 * Each property defaults to an empty string, so input that lacks a key still decodes instead of
 * failing.
 */
@kotlinx.serialization.Serializable
data class DocLibCategory(
    @kotlinx.serialization.SerialName("id")
    override var itemId:String = "",
    @kotlinx.serialization.SerialName("title")
    override var name:String = "",
    var position:String = "",
    var level:String = "",
    @kotlinx.serialization.SerialName("parent-id")
    var parentId:String = ""
): BaseItem {
}

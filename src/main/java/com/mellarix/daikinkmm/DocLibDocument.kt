/*
 * Holds one document entry decoded from JSON with hyphenated keys, exposing its id and name
 * through BaseItem.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let JSON that lacks any key still decode; subtitle has no SerialName, so
 * its property name is its key.
 */
@Serializable
data class DocLibDocument(
    @SerialName("id")
    override var itemId: String = "",
    @SerialName("doc-name")
    override var name: String = "",
    @SerialName("file-path")
    var filePath: String = "",
    @SerialName("cat-id")
    var categoryId: String = "",
    var subtitle: String = "",
    @SerialName("doc-thumbnail")
    var thumbnail: String = "",
    @SerialName("creation-date")
    var creationDate: String = ""
) : BaseItem

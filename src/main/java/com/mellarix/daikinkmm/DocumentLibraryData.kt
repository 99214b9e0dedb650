/*
 * Models a document library payload by mapping the serialized "category" and "document" arrays to
 * lists that default to empty.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentLibraryData(
        @SerialName("category")
        var categories: List<DocLibCategory> = listOf(),
        @SerialName("document")
        var documents: List<DocLibDocument> = listOf()
)

/*
 * Decodes a document type with its list of help documents; absent keys yield an empty string and
 * empty list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorCodeHelpDocumentData(
    @SerialName("doc-type")
    var documentType: String = "",
    @SerialName("doc-list")
    var documents: List<ErrorCodeHelpDocument> = emptyList()
)

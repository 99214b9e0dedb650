/*
 * Serializable pairing of a model type with a document link; missing JSON keys decode to empty
 * strings.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorCodeHelpDocument(
    @SerialName("model-type")
    var modelType: String = "",
    @SerialName("doc-link")
    var documentLink: String = ""
)

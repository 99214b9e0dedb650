/*
 * Serializable container holding the error-code and help-document lists under their hyphenated
 * JSON names.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys yield empty lists.
 */
@Serializable
data class ErrorCodeData(
    @SerialName("error-code")
    var errorCodes: List<ErrorCode> = emptyList(),
    @SerialName("error-code-help-doc")
    var helpdocs: List<ErrorCodeHelpDocumentData> = emptyList()
)

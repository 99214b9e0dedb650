package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Categories and error codes of the applied error code list; a missing key decodes as an empty list.
 */
@Serializable
data class AppliedErrorCodeData(
    @SerialName("applied-error-code-category")
    var categories: List<AppliedErrorCodeCategory> = emptyList(),
    @SerialName("applied-error-code")
    var errorCodes: List<AppliedErrorCode> = emptyList()
)

/*
 * Carries one module's permission record, deserialized from snake_case JSON keys.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to empty strings.
 */
@Serializable
data class ModulePermission(

    @SerialName("module_id")
    var moduleId: String = "",

    var status: String = "",

    @SerialName("request_date")
    var requestDate: String = "",
)

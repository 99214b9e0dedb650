/*
 * Wraps the value under the JSON key applied-project, which must be present because it has no
 * default.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppliedProjectData(
    @SerialName("applied-project")
    var appliedProject: AppliedProjectDetailData
)

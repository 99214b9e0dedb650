/*
 * Serializable pairing of system-type and project-listing lists; both default to empty, so input
 * lacking either key still decodes.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppliedProjectDetailData(
    @SerialName("system-type")
    var systemTypes: List<SystemType> = listOf(),
    @SerialName("project-listing")
    var projectListing: List<AppliedProject> = listOf()
)

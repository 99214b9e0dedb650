/*
 * Holds the links under the JSON key useful-links; an absent key decodes to an empty list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UsefulLinkData(
    @SerialName("useful-links") var links: List<UsefulLink> = listOf()
)

/*
 * Describes one dashboard search result for kotlinx.serialization.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardSearchResult (
    @SerialName("id") var itemId: String? = "",
    var name: String? = "",
    var type: String = "",
    var link: String = "",
    var description: String = ""
)

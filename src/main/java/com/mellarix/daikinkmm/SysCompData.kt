/*
 * Root of the decoded data: the category list, empty when its key is absent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
    data class SysCompData(
        @SerialName("system-compatibility-category")
        var categories: List<SysCompCategory> = emptyList()
    )

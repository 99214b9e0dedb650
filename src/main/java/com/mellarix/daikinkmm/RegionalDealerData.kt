/*
 * Top-level JSON wrapper: the "regional-dealer-directory" array becomes the dealer list, empty
 * when the key is absent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegionalDealerData(
    @SerialName("regional-dealer-directory") var dealers: List<RegionalDealer> = emptyList()
)

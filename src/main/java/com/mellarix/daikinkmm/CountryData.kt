/*
 * Carries the country and state lists read from the "country_list" and "state_list" keys.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key yields an empty list, never null.
 */
@Serializable
data class CountryData(
    @SerialName("country_list") val country: List<Country> = emptyList(),
    @SerialName("state_list") val states: List<CountryState> = emptyList()
)

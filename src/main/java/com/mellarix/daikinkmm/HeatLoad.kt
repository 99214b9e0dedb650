/*
 * Holds one heat-load record as text fields and can be encoded and decoded with
 * kotlinx.serialization.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

/**
 * The empty-string defaults let decoding succeed when a key is absent, and loads stay strings
 * until parsed.
 */
@Serializable
data class HeatLoad(
    var region: String = "",
    var roomType: String = "",
    var floor: String = "",
    var roomOrientation: String = "",
    var window: String = "",
    var flow: String = "",
    var fan: String = "",
    var coolingLoadWperM2: String = "",
    var heatingLoadWperM2: String = "",
)

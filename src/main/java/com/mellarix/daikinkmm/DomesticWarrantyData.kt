/*
 * Wraps one BinData read from the serialized "domestic-warranty" key.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DomesticWarrantyData(@SerialName(value = "domestic-warranty") var info: BinData)

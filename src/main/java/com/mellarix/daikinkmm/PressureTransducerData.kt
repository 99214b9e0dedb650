package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "pressure-transducer-information" fills info, which stays empty when the key is absent.
 */
@Serializable
data class PressureTransducerData(
    @SerialName("pressure-transducer-information")
    var info: List<PressureTransducer> = emptyList()
)

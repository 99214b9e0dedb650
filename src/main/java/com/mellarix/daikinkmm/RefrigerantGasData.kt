/*
 * Wraps the list of refrigerant gases held under a single key, which decodes as an empty list when
 * the key is absent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefrigerantGasData(
    @SerialName("refrigerant-gas-information") var info: List<RefrigerantGas> = emptyList()
)

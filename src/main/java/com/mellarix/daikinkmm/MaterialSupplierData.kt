/*
 * Holds the list serialized under "supplier-directory"; an absent key decodes as an empty list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MaterialSupplierData(
    @SerialName("supplier-directory")
    var list: List<MaterialSupplier> = listOf()
)

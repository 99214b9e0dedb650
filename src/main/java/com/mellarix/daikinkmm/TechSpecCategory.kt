/*
 * Serializable implementation of Category that maps hyphenated JSON keys onto the interface's
 * properties and nests TechSpecModel entries under "model-list"; absent keys decode to empty
 * strings or an empty list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TechSpecCategory(
    @SerialName("id") override var itemId: String = "",
    override var name: String = "",
    @SerialName("order-id") override var order: String = "",
    @SerialName("level-id") override var level: String = "",
    @SerialName("parent-category-id") override var parentCategoryId: String = "",
    @SerialName("model-list") var models: List<TechSpecModel> = listOf()
):Category

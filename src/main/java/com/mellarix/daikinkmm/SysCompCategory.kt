/*
 * Holds one system-compatibility category decoded from JSON, with hyphenated keys mapped onto the
 * Category properties and to its models.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the JSON decodes to the empty default.
 */
@Serializable
data class SysCompCategory(
    @SerialName("id")
    override var itemId: String = "",
    override var name: String = "",
    @SerialName("order-id")
    override var order: String = "",
    @SerialName("level-id")
    override var level: String = "",
    @SerialName("parent-category-id")
    override var parentCategoryId: String = "",
    @SerialName("model-list")
    var models: List<SysCompModel> = emptyList()
): Category

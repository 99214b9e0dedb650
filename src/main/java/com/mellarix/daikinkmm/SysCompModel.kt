/*
 * Holds one record decoded with kotlinx.serialization, mapping hyphenated JSON keys onto
 * properties and exposing id and name as BaseItem overrides.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking a key still decodes, yielding an empty string or
 * empty list.
 */
@Serializable
data class SysCompModel(
    @SerialName("id")
    override var itemId: String = "",
    override var name: String = "",
    @SerialName("detail-type")
    var detailType: String = "",
    @SerialName("detail-pdf-url")
    var detailPdfUrl: String = "",
    @SerialName("model-type")
    var modelType: String = "",
    var tag: String = "",
    @SerialName("compatibility-models")
    var compModels: List<SysCompMatchModel> = listOf()
) : BaseItem

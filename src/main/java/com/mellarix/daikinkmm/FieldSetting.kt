/*
 * Maps the hyphenated serialized keys of one field-setting record onto mutable string properties
 * through kotlinx.serialization.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If a key is absent, that property decodes to an empty string instead of failing.
 */
@Serializable
data class FieldSetting(
    @SerialName("field-setting-id")
    var itemId: String = "",
    @SerialName("field-setting-title")
    var name: String = "",
    @SerialName("video-link")
    var videoLink: String = "",
    @SerialName("detail-pdf-url")
    var detailPdfUrl: String = "",
    @SerialName("category-type")
    var categoryType: String = ""
)

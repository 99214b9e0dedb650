/*
 * Describes one FAQ category as serializable data, reading the JSON keys "id" and "parent-id" into
 * itemId and parentId.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FAQCategory(@SerialName("id") var itemId: String = "", var position: String = "", var title: String = "", var level: String = "", @SerialName("parent-id") var parentId: String = "")

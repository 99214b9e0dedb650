/*
 * Holds the "faq-list" and "faq-category" JSON arrays together; if either key is missing, that
 * list decodes as empty.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FAQData(@SerialName("faq-list") var faqs: List<FAQ> = emptyList(), @SerialName("faq-category") var categories: List<FAQCategory> = emptyList())

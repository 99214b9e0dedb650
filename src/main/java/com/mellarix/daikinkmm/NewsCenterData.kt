/*
 * Serializable holder for a list of news entries, defaulting to empty.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class NewsCenterData(var news: List<News> = emptyList())

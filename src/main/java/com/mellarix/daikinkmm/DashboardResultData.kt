/*
 * Wraps a response code and description around its list of dashboard search results.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class DashboardResultData(val code: Int, val description: String, val data: List<DashboardSearchResult>)

/*
 * Serializable envelope pairing a numeric code and description with a payload of any type.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

@Serializable
data class ResultData<T>(val code: Int, val description: String, val data: T)

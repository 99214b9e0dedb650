package com.mellarix.daikinkmm

import kotlinx.serialization.Serializable

/**
 * Reply data of a password reset request; the app reads no field of it, and a missing key decodes
 * as "".
 */
@Serializable
data class ForgotPasswordData(
    val nothing: String? = ""
)

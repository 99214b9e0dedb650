/*
 * Serializable record of a user id and email, stored under the serial names user_id and new_email;
 * both fields are mutable and default when absent.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpData(
    @SerialName("user_id") var userId:String = "",
    @SerialName("new_email") var email:String = "",
)

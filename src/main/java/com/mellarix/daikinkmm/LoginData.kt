/*
 * Holds login session details, mapped by kotlinx.serialization from snake_case keys.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are mutable and have defaults; sessionId and userProfile accept null.
 */
@Serializable
public data class LoginData(
    public @SerialName("session_id") var sessionId: String? = "",
    public @SerialName("language_supported") var languageSupported: List<Language> = emptyList(),
    public @SerialName("user_profile") var userProfile: Profile? = null,
    public @SerialName("is_active") var isActive: Boolean = true,
)

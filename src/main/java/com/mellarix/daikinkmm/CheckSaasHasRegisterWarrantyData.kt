/*
 * Holds the decoded warranty-registration switch and link.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isEnableRegister defaults true only for "1", computed once, so later enableRegister changes
 * don't update it.
 */
@Serializable
data class CheckSaasHasRegisterWarrantyData(
    @SerialName("register_enable") var enableRegister: String = "",
    @SerialName("register_url") var registerUrl: String = "",
    var isEnableRegister: Boolean = enableRegister == "1"
)

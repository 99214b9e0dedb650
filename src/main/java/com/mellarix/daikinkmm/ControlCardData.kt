/*
 * Wraps the control card found under the control-card-information key of a server response.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ControlCardData (
    @SerialName("control-card-information")
    var cardInfo:ControlCard = ControlCard()
)

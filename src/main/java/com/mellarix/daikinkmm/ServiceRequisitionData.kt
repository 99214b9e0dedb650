/*
 * Serializable holder for one mutable requisition number, stored under the serial name
 * requisition-no.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceRequisitionData(
    @SerialName("requisition-no") var requistionId:String = ""
)

/*
 * Stores one service requisition as a serializable record satisfying BaseItem, with itemId read
 * and written under the JSON key "id".
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing any key still decodes, with empty strings
 * or an empty list.
 */
@Serializable
data class ServiceRequisition(
    @SerialName("id")
    override var itemId: String="",
    override var name: String="",
    var address: String="",
    var unitNumber: String="",
    var contactPerson: String="",
    var contactNumber: String="",
    var natureComplaint: String="",

    var errorCode: String="",
    var equipment: String="",
    var warranty: String="",
    var additionalEquipInfo: String="",
    var attachedFiles: List<String> = emptyList()

) : BaseItem

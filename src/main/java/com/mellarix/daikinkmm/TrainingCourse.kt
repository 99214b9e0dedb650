/*
 * Holds one training course read by kotlinx.serialization from hyphenated keys. Each
 * availableDates entry maps date keys to status strings, which both helpers scan for open,
 * ignoring case.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as empty, and weblink's key is its own name.
 */
@Serializable
data class TrainingCourse(
    @SerialName("id")
    override var itemId: String = "",
    @SerialName("course-name")
    override var name: String = "",
    @SerialName("course-code")
    var code: String = "",
    @SerialName("course-available")
    var availableDates: List<Map<String, String>> = listOf(),
    @SerialName("course-details")
    var detail: String = "",
    @SerialName("course-venue")
    var venue: String = "",
    @SerialName("course-fee")
    var fee: String = "",
    @SerialName("course-duration")
    var duration: String = "",
    @SerialName("course-publish-until")
    var publishUntil: String = "",
    @SerialName("course-state")
    var state: String = "",
    @SerialName("course-related-equip")
    var relatedEquipment: String = "",
    @SerialName("equip-no")
    var equipNo: String = "",
    @SerialName("video-link")
    var videoLink: String = "",

    var weblink: String = ""
): BaseItem {
    fun hasAvailableOpenDates(): Boolean {
        for (dates in availableDates) {
            for (dt in dates) {
                // Only the value is lowercased, so Open matches but padded text does not, and an
                // empty list gives false.
                if (dt.value.lowercase() == "open")
                    return true
            }
        }
        return false
    }

    fun availableOpenDates(): List<String> {
        val arr = mutableListOf<String>()
        for (dates in availableDates) {
            for (dt in dates) {
                    if (dt.value.lowercase() == "open") {
                        // Keys keep list-then-map order, and a date open in two maps is added
                        // twice.
                        arr.add(dt.key)
                    }
            }
        }
        return arr
    }
}

/*
 * Holds one branch entry from a directory as a mutable serializable record, binding each property
 * to a hyphenated serial key for kotlinx.serialization.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so decoding input that lacks a key gives empty text
 * instead of failing; latitude and longitude stay strings and are never parsed here.
 */
@Serializable
data class DirectoryState(
    @SerialName("state-id")
    var itemId: String = "",
    @SerialName("state-name")
    var name: String = "",
    @SerialName("state-branch-name")
    var branchName: String = "",
    @SerialName("state-branch-address")
    var address: String = "",
    @SerialName("state-branch-latitude")
    var latitude: String = "",
    @SerialName("state-branch-longitude")
    var longitude: String = "",
    @SerialName("state-branch-service-operating-hours")
    var operatingHours: String = "",
    @SerialName("state-branch-main-line-operating-hours")
    var mainLineOperatingHours: String = "",
    @SerialName("state-branch-website")
    var website: String = ""
)

/*
 * Bundles the directory-state list and directory list for kotlinx serialization under fixed
 * hyphenated key names.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties default to empty lists, so input lacking either key still decodes.
 */
@Serializable
data class DirectoryData(
    @SerialName("peldarel-directory-state")  var states: List<DirectoryState> = emptyList(),
    @SerialName("peldarel-directory") var directories: List<Directory> = emptyList()
)

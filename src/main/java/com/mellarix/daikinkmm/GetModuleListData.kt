/*
 * Holds the decoded module-list payload; each property maps a snake_case JSON key through
 * @SerialName, and settings uses the same Module element type as module_allowed.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any of these keys still decodes, leaving that
 * field as an empty string or empty list.
 */
@Serializable
data class GetModuleListData(
    @SerialName("current_sync_date")
    var syncDate: String = "",
    @SerialName("user_id")
    var userId: String = "",
    @SerialName("module_allowed")
    var moduleList: List<Module> = emptyList(),
    @SerialName("permission")
    var permissionList: List<ModulePermission> = emptyList(),
    @SerialName("language_supported")
    var languageSupported: List<Language> = emptyList(),
    @SerialName("measure_system_supported")
    var measurementSystemSupported: List<MeasurementSystem> = emptyList(),
    @SerialName("setting")
    var settings: List<Module> = emptyList(),
)

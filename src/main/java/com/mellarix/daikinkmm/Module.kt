/*
 * Describes one module record decoded from JSON with kotlinx.serialization, mapping the JSON key
 * names onto properties and supplying the BaseItem id and name.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName

/**
 * Every property has a default, so keys missing from the JSON decode to empty strings. Only
 * urlLink and urlUseParameter are nullable, so only they accept an explicit JSON null.
 */
@kotlinx.serialization.Serializable
data class Module(
	@SerialName("module_id") override var itemId: String = "",
	@SerialName("module_name") override var name: String = "",
	@SerialName("module_display_name") var displayName: String = "",
	@SerialName("module_access") var access: String = "",
	@SerialName("icon_url") var icon: String = "",
	@SerialName("short_name") var shortName: String = "",
	@SerialName("module_level") var level: String = "",
	@SerialName("parent_id") var parentModuleId: String = "",
	@SerialName("order_id") var orderId: String = "",
	@SerialName("module_url") var urlLink: String? = "",
	@SerialName("append_parameter") var urlUseParameter: String? = "") : BaseItem

/*
 * Describes one log record that kotlinx.serialization can encode; only the module name must be
 * given.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted fields default to empty strings, ENTRY and level 1.
 */
@Serializable
public data class LogChip(
    public @SerialName("module_name") val moduleName: String,
    public val category: String = "",
    public val data: String = "",
    public val action: LogAction = LogAction.ENTRY,
    public val level: Int = 1
)

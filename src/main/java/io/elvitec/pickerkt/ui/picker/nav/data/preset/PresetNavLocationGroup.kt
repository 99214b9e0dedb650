/*
 * Defines the two groups of preset navigation locations, each giving its display-name string
 * resource through Nameable.
 */
package io.elvitec.pickerkt.ui.picker.nav.data.preset

import io.elvitec.pickerkt.common.data.Nameable
import io.elvitec.pickerkt.ui.R

enum class PresetNavLocationGroup(override val nameStringRes: Int) : Nameable {
    Common(nameStringRes = R.string.nav_group_general),
    Libraries(nameStringRes = R.string.nav_group_library)
}

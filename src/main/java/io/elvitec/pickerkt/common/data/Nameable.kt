package io.elvitec.pickerkt.common.data

import io.elvitec.pickerkt.common.property.LocallyNamed

/**
 * A thing whose name is always a string resource.
 */
interface Nameable : LocallyNamed {
    override val nameStringRes: Int
}

package io.elvitec.pickerkt.common.property

/**
 * Defines a named thing whose name can be resolved from a string resource
 * instead of a normal String
 *
 */
interface LocallyNamed {
    /**
     * String resource ID; null means none is set.
     */
    val nameStringRes: Int?
}

package io.elvitec.pickerkt.common.property

/**
 * An interface that defines a unique ID
 *
 */
interface Identifiable<out T> {
    /**
     * Compared with == and used as a map key, so equality matters.
     */
    val id: T
    val name: String
}

/*
 * Sort directions, each holding the SQL keyword for that direction.
 */
package io.elvitec.pickerkt.contentresolver

import kotlinx.serialization.Serializable

@Serializable
enum class Order(val sqlKeyword: String) {
    Ascending("ASC"),
    Descending("DESC"),
}

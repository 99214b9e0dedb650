/*
 * Pairs a content resolver column with a sort direction, descending by default, and renders it as
 * one SQL ordering term: the column name, a space, then the order's keyword.
 */
package io.elvitec.pickerkt.builder

import io.elvitec.pickerkt.contentresolver.ContentResolverColumn
import io.elvitec.pickerkt.contentresolver.Order
import kotlinx.serialization.Serializable

@Serializable
data class Ordering(
    val column: ContentResolverColumn,
    val order: Order = Order.Descending,
) {

    override fun toString(): String {
        return "${column.columnName} ${order.sqlKeyword}"
    }
}

/*
 * List helpers that find or bucket Identifiable items by id.
 */
package io.elvitec.pickerkt.common.property

fun <ID, T : Identifiable<ID>> List<T>.findOneById(id: ID): T? = find { it.id == id }

fun <ID, T : Identifiable<ID>> List<T>.groupById(): Map<ID, List<T>> {
    val result = mutableMapOf<ID, MutableList<T>>()
    forEach {
        // Buckets keep input order, and an empty list gives an empty map.
        if (it.id !in result) result[it.id] = mutableListOf()
        result[it.id]!!.add(it)
    }
    return result
}

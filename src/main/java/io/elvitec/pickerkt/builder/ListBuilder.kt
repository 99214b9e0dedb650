/*
 * Gathers items into a mutable list through add, addAll or unary plus, and build returns a copy of
 * that list.
 */
package io.elvitec.pickerkt.builder

@PickerKtBuilderDslMarker
class ListBuilder<T> internal constructor(private val list: MutableList<T> = mutableListOf()) {

    fun add(item: () -> T) {
        list += item()
    }

    fun addAll(items: List<T>) {
        list += items
    }

    operator fun T.unaryPlus() {
        list.add(this)
    }

    internal fun build(): List<T> = list.toList()
}

/*
 * Adapts a key function taking index and item into one taking only the index.
 */
package com.peldarel.merchant.android.moduleview

class PressureTransducerExpandableItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}

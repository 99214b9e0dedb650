/*
 * Builds each list key by passing an index and its item to the key function.
 */
package com.peldarel.merchant.android.moduleview

class IndexedItemKey(
    private val key: (index: Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}

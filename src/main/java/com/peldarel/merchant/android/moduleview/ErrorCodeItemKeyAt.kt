/*
 * Turns an item-to-key function into an index lookup over items.
 */
package com.peldarel.merchant.android.moduleview

class ErrorCodeItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

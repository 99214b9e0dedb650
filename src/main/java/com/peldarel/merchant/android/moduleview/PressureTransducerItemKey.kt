/*
 * Builds an item key by passing the index and its string to the key function.
 */
package com.peldarel.merchant.android.moduleview

class PressureTransducerItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<String>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}

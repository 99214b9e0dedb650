/*
 * Returns a null content type for every index, whatever item is there.
 */
package com.peldarel.merchant.android.moduleview

class IndexedItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = items[index]?.let { null }
}

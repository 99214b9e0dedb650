/*
 * Gives every list index a null content type.
 */
package com.peldarel.merchant.android.moduleview

/**
 * itemsIndexed 的 contentType：一律為 null。
 */
class ItemsIndexedContentTypeFunction(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing items first makes an out-of-range index throw instead of returning null.
        items[index]
        return null
    }
}

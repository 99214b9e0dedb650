/*
 * Adapts a two-argument key function to index-only lookups, passing each index along with the item
 * stored at it.
 */
package com.peldarel.merchant.android.moduleview

class IndexedItemKey(private val key: Function2<Int, Any?, Any>, private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.key.invoke(index, this.items.get(index))
    }
}

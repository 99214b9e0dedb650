/*
 * Turns an index-only key lookup into a call of key with both the index and its item.
 */
package com.peldarel.merchant.android.moduleview

/**
 * itemsIndexed 的 key：以索引與該索引的項目求得 key。
 */
class ItemsIndexedKeyFunction(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * An index outside items throws before key is called.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}

package com.peldarel.merchant.android.moduleview

/**
 * Key provider for an indexed item list: applies [key] to the index and the item at that index.
 */
private class DocLibItemKeyLambda<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The key can depend on both the position and the item; an index outside the list throws.
        return key.invoke(
            index,
            items[index]
        )
    }
}

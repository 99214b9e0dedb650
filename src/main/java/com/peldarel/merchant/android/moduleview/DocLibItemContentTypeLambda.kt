package com.peldarel.merchant.android.moduleview

/**
 * Content type provider for an indexed item list; items have no content type.
 */
private class DocLibItemContentTypeLambda<T>(private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup is kept for its bounds check: an index outside the list throws before null is
        // returned.
        items[index]
        return null
    }
}

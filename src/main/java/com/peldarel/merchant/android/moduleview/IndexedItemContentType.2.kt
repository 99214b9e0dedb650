package com.peldarel.merchant.android.moduleview

class IndexedItemContentType(private val items: List<Any?>) : Function1<Int, Any?> {
    // Every item shares the same (null) content type
    override fun invoke(index: Int): Any? {
        // This lookup still throws IndexOutOfBoundsException when index is outside items.
        this.items.get(index)
        return null
    }
}

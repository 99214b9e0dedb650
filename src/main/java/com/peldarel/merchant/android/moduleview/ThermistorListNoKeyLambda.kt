package com.peldarel.merchant.android.moduleview

/**
 * Keeps items only to bounds-check each index passed in.
 */
class ThermistorListNoKeyLambda<T>(private val items: List<T>) : (Int) -> Any? {
    // Content type is always null; the item is still read so a bad index fails here
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

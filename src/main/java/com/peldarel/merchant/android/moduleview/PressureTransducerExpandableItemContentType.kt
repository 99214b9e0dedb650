/*
 * Content-type lookup that returns null for every valid index and throws out of range.
 */
package com.peldarel.merchant.android.moduleview

class PressureTransducerExpandableItemContentType(
    private val items: List<Any>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = items[index]?.let { _ ->
        null
    }
}

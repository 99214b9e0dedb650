/*
 * Content-type lookup over strings that yields null for each in-range index.
 */
package com.peldarel.merchant.android.moduleview

class PressureTransducerItemContentType(
    private val items: List<String>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = items[index]?.let { _ ->
        null
    }
}

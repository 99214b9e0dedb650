/*
 * Turns a list index into the key computed from that index and its item.
 */
package com.peldarel.merchant.android.moduleview

class ThermistorListKeyLambda<T>(val key: (Int, T) -> Any, private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int) = key(index, items[index])
}

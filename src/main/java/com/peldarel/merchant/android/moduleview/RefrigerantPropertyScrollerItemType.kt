/*
 * Gives every string item a null content type; an out-of-range index throws from the list lookup.
 */
package com.peldarel.merchant.android.moduleview

private class RefrigerantPropertyScrollerItemType(private val items: List<String>) : (Int) -> Any?{
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

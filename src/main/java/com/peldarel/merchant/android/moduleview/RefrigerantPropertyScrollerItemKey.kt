/*
 * Wraps a key function so that it takes only an index and looks up the string itself.
 */
package com.peldarel.merchant.android.moduleview

private class RefrigerantPropertyScrollerItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}

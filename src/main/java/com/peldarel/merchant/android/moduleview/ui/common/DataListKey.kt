/*
 * Index-only key function that looks up the item at that index and passes both to key.
 */
package com.peldarel.merchant.android.moduleview.ui.common

private class DataListKey(
    val key: (Int, Any?) -> Any,
    val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}

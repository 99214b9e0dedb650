/*
 * Content-type function for list rows that yields null for every index.
 */
package com.peldarel.merchant.android.moduleview.ui.common

private class BaseItemFilterListContentType(
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}

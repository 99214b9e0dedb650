/*
 * Turns an item-to-content-type function into an index lookup over items.
 */
package com.peldarel.merchant.android.moduleview

class ErrorCodeItemContentTypeAt(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
): (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}

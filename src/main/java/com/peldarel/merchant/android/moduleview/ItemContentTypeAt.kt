/*
 * Adapts a per-item content-type function to an index-based one by applying it to the action at
 * that index.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.AppliedErrorCodeAction

class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<AppliedErrorCodeAction>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

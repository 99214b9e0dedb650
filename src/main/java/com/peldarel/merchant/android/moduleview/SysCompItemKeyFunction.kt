/*
 * Builds a list item key by passing an index, together with the model at that index, to the
 * supplied key function.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.SysCompModel

internal class SysCompItemKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<SysCompModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}

/*
 * Gives every list index the same content type, null, so all items are treated as one kind.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.SysCompModel

internal class SysCompItemContentTypeFunction(
    private val items: List<SysCompModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}

/*
 * Wraps a string click callback so that it ignores the string and reports its captured model.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.SysCompModel

internal class SysCompItemClickAction(
    private val onItemClick: (SysCompModel) -> Unit,
    private val item: SysCompModel,
) : (String) -> Unit {
    override fun invoke(it: String) = onItemClick(item)
}

/*
 * Adapts a two-argument key function into an index-only key by fetching the gas at that index.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.RefrigerantGas

private class RefrigerantPropertyExpandableItemKey(
    private val key: (Int, RefrigerantGas) -> Any,
    private val items: List<RefrigerantGas>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}

/*
 * Adapts a key function that takes an index and a supplier into the index-only key lambda that
 * lazy lists expect.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.MaterialSupplier

class SupplierItemsKeyLambda(
    private val key: (index: Int, MaterialSupplier) -> Any,
    private val items: List<MaterialSupplier>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}

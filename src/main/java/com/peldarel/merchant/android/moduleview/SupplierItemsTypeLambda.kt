/*
 * Content-type lambda for the supplier rows; it returns null for every index, so all rows share
 * one content type.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.MaterialSupplier

class SupplierItemsTypeLambda(private val items: List<MaterialSupplier>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}

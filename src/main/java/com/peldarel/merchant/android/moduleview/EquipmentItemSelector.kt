/*
 * Returns each item string unchanged; the index argument is ignored.
 */
package com.peldarel.merchant.android.moduleview


internal object EquipmentItemSelector : Function2<Int, String, String> {
    override fun invoke(index: Int, item: String): String {
        return item
    }
}

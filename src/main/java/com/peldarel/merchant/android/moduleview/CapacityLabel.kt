/*
 * Uses each capacity option's string unchanged as its row label.
 */
package com.peldarel.merchant.android.moduleview

internal object CapacityLabel : (Int, String) -> String {
    override fun invoke(index: Int, item: String): String {
        return item
    }
}

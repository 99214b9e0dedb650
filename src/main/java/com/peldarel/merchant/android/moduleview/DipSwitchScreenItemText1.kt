/*
 * Maps an (index, item) pair to the item itself, ignoring the index.
 */
package com.peldarel.merchant.android.moduleview

object DipSwitchScreenItemText1: (Int, String) -> String {
    override fun invoke(index: Int, item: String): String {
        return item
    }
}

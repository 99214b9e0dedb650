/*
 * Uses each model name string unchanged as its row label.
 */
package com.peldarel.merchant.android.moduleview

internal object ModelLabel : (Int, String) -> String {
    override fun invoke(index: Int, item: String): String {
        return item
    }
}

/*
 * Maps an index and item to the item string itself, ignoring the index.
 */
package com.peldarel.merchant.android.moduleview


internal object NatureComplaintItemSelector : Function2<Int, String, String> {
    override fun invoke(index: Int, item: String): String {
        return item
    }
}

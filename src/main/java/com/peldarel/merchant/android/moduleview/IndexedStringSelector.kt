/*
 * Two-argument function that ignores the index and returns the item string unchanged.
 */
package com.peldarel.merchant.android.moduleview

internal object IndexedStringSelector : (Int, String) -> String {
    override fun invoke(index: Int, item: String): String = item
}

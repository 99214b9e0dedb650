/*
 * Labels each category list row with the category string itself, ignoring the index.
 */
package com.peldarel.merchant.android.moduleview

object CategoryItemLabel: (Int, String) -> String {
    override operator fun invoke(index: Int, item: String) = item
}

/*
 * Labels integer list rows with the item's decimal text, so 3 becomes "3".
 */
package com.peldarel.merchant.android.moduleview

object ScreenNumberLabel: (Int, Int) -> String {
    override operator fun invoke(index: Int, item: Int) = item.toString()
}

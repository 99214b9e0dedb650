package com.peldarel.merchant.android.moduleview

/**
 * Renders the number as decimal text, so 3 becomes "3".
 */
object ScreenNumberLabel: (index: Int, item: Int) -> String {
    override operator fun invoke(index: Int, item: Int) = item.toString()
}

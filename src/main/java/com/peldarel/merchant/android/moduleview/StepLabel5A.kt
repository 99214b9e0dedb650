/*
 * Labels each step list row with its string unchanged, ignoring the index.
 */
package com.peldarel.merchant.android.moduleview

object StepLabel5A: (Int, String) -> String {
    override operator fun invoke(index: Int, item: String) = item
}

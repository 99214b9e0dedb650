package com.peldarel.merchant.android.moduleview

/**
 * Returns the step text unchanged; the index plays no part.
 */
object StepLabel5A: (index: Int, item: String) -> String {
    override operator fun invoke(index: Int, item: String) = item
}

/*
 * A data box click handler that ignores both the model type and the section.
 */
package com.peldarel.merchant.android.moduleview

internal object DataBoxDefaultItemClick : (Int, Pair<String, String>) -> Unit {
    override fun invoke(modelType: Int, section: Pair<String, String>) = Unit
}

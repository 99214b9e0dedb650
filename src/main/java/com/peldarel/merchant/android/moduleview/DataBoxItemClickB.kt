/*
 * Adapts a pair-taking click to onItemClick. The tapped pair is dropped, and the modelType and
 * section fixed at construction are passed instead.
 */
package com.peldarel.merchant.android.moduleview

internal class DataBoxItemClickB(
    private val onItemClick: (modelType: Int, section: Pair<String, String>) -> Unit,
    private val modelType: Int,
    private val section: Pair<String, String>,
) : (Pair<String, String>) -> Unit {
    override fun invoke(it: Pair<String, String>) {
        onItemClick(modelType, section)
    }
}

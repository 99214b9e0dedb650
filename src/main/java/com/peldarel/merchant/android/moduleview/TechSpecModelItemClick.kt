/*
 * Adapts a String-taking click to report the model fixed at construction, ignoring the string
 * passed in.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.TechSpecModel

internal class TechSpecModelItemClick(
    private val onItemClick: (techSpecModel: TechSpecModel) -> Unit,
    private val item: TechSpecModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onItemClick(item)
    }
}

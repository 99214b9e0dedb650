/*
 * Sets the selection flag at one fixed index to each boolean it receives.
 */
package com.peldarel.merchant.android.moduleview

internal class ToggleSelection(
    private val viewModel: ChillerEfficiencyHistoryModel,
    private val index: Int,
) : (Boolean) -> Unit {

    override operator fun invoke(it: Boolean) {
        viewModel.selectedList[index] = it
    }
}

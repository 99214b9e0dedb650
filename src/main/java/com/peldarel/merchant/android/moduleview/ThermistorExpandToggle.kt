/*
 * Click handler that writes the negated expanded flag for one entry, resets targetIndex to 0, then
 * refreshes scrollables.
 */
package com.peldarel.merchant.android.moduleview

class ThermistorExpandToggle(private val viewModel: ThermistorResistorViewModel, private val index: Int, private val expanded: Boolean) :
    () -> Unit {
    override fun invoke() {
        viewModel.expandables[index] = !expanded
        viewModel.targetIndex = 0
        viewModel.refreshScrollables()
    }
}

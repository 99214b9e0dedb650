/*
 * Click callback that stores the opposite of the expanded flag it was built with into the view
 * model's expandables, then refreshes the scrollables.
 */
package com.peldarel.merchant.android.moduleview

private class RefrigerantPropertyExpandToggle(
    private val viewModel: RefrigerantPropertyViewModel,
    private val index: Int,
    private val expanded: Boolean
) : Function0<Unit> {
    override fun invoke() {
        viewModel.expandables[index] = !expanded
        viewModel.refreshScrollables()
    }
}

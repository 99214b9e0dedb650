/*
 * Click callback that toggles one expandable entry, resets the target index, then refreshes
 * scrollables.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

class PressureTransducerExpandClick(
    private val viewModel: PressureTransducerViewModel,
    private val index: Int,
    private val expanded: Boolean,
    private val targetIndexState: MutableState<Int>
) : (() -> Unit) {

    override fun invoke() {
        // Writes the negation of the captured flag, not of the value currently stored.
        viewModel.expandables[index] = !expanded
        targetIndexState.value = 0
        viewModel.refreshScrollables()
    }
}

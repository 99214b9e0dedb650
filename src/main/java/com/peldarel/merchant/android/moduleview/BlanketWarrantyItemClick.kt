/*
 * Selecting a warranty item stores it as the view model's current selection, then clears focus.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager

import com.mellarix.daikinkmm.BlanketWarranty

/**
 * As a () -> Unit, an instance can be passed wherever a no-argument callback is expected.
 */
internal class BlanketWarrantyItemClick(
    private val item: BlanketWarranty,
    private val viewModel: BlanketWarrantyViewModel,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedWarranty.value = item
        focusManager.clearFocus()
    }
}

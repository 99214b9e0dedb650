/*
 * Runs when a dealer row is tapped: it clears focus, then compares item IDs to either set the
 * dialog flag or change the view model's selection.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import com.mellarix.daikinkmm.RegionalDealer

internal class DealerSelectAction(private val focusManager: FocusManager, private val viewModel: DealerDirectoryViewModel, private val item: RegionalDealer) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus()
        val selectedDealerItemId = viewModel.selectedDealer.itemId
        val regionalDealerItemId = item.itemId
        // Tapping the already selected dealer opens the dialog instead of reselecting it
        if (selectedDealerItemId == regionalDealerItemId) {
            dealerDialogState.value = true
        } else {
            // A different ID replaces the selection and leaves the dialog flag untouched.
            viewModel.selectedDealer = item
        }
    }
}

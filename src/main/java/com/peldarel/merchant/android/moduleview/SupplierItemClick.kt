/*
 * Click handler for one row of the supplier list. It clears focus, then compares the tapped
 * supplier with the current selection by itemId. A new supplier is stored as the selection, and a
 * second tap on the selected one raises the shared dialog flag.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.MaterialSupplier
import com.mellarix.daikinkmm.type

class SupplierItemClick(
    private val item: MaterialSupplier,
    private val focusManager: FocusManager,
    private val viewModel: MaterialSupplierViewModel
) : () -> Unit {
    override fun invoke() {
        hashMapOf(
            L.track.params.type() to item.name
        )
        focusManager.clearFocus()
        // Tapping the already selected supplier opens its menu dialog
        if (viewModel.selectedSupplier.value.itemId == item.itemId) {
            supplierDialogState.value = true
        } else {
            viewModel.selectedSupplier.value = item
        }
    }
}

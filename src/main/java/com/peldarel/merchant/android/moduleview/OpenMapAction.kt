/*
 * Click action for a supplier entry. It logs a SHOW event with the supplier's name and address,
 * closes the supplier dialog by clearing supplierDialogState, and then opens a map at the
 * supplier's latitude and longitude.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import com.peldarel.merchant.android.moduleview.ui.common.openMap
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.MaterialSupplier

internal class OpenMapAction(
    private val viewModel: MaterialSupplierViewModel,
    private val item: MaterialSupplier,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        CoreAPI().feedLog(viewModel.moduleName, item.name, item.address, LogAction.SHOW)
        supplierDialogState.value = false
        openMap(context, item.latitude, item.longitude)
    }
}

/*
 * Click action that logs a SHARE event with an empty detail string and closes the supplier dialog.
 * It then starts a system chooser that shares the view model's shareText(), with pageTitle as the
 * chooser's title.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import com.peldarel.merchant.android.common.Helper
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.MaterialSupplier

internal class SupplierShareAction(
    private val viewModel: MaterialSupplierViewModel,
    private val item: MaterialSupplier,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        CoreAPI().feedLog(viewModel.moduleName, item.name, "", LogAction.SHARE)
        supplierDialogState.value = false
        // The intent from Helper.sharingTextIntent is wrapped by createChooser, so the user picks
        // the receiving app.
        val sharingIntent = Intent.createChooser(
            Helper.sharingTextIntent(viewModel.shareText()),
            viewModel.pageTitle
        )
        context.startActivity(sharingIntent)
    }
}

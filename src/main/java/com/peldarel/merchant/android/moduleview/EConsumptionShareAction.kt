/*
 * Click handler for the share icon: it launches the prepared chooser intent and then records a
 * SHARE log entry with the module name, selected category and model number.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

class EConsumptionShareAction(private val viewModel: ElectricalConsumptionViewModel, private val context: Context, private val shareIntent: Intent): ()-> Unit {

    override operator fun invoke() {
        // Empty share text makes the tap a no-op, with no chooser and no log entry.
        if (viewModel.shareText().isNotEmpty()) {
            context.startActivity(shareIntent)
            CoreAPI().feedLog(viewModel.moduleName,viewModel.selectedCategory.value,  viewModel.selectedModel.value.modelNo, LogAction.SHARE)
        }
    }
}

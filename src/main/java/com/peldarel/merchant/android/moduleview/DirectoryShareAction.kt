/*
 * Share button handler that launches the prepared chooser and logs a SHARE event.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class DirectoryShareAction (
    private val viewModel: DirectoryViewModel,
    private val context: Context,
    private val shareIntent: Intent,
    ) : () -> Unit {
    override fun invoke(): Unit {
        // When the share text is empty, a click does nothing and writes no log.
        if (viewModel.shareText().isNotEmpty()) {
            context.startActivity(shareIntent)
            // The log records the module, the selected state's name and the selected directory's
            // name.
            CoreAPI().feedLog(
                viewModel.moduleName,
                viewModel.selectedState.value.name,
                viewModel.selectedDirectory.value.name,
                LogAction.SHARE
            )
        }
    }
}

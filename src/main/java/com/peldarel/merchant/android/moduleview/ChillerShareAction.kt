/*
 * Share-button click handler that starts the prepared share intent and records a share log entry
 * for the module.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class ChillerShareAction(
    private val viewModel: ChillerEfficiencyViewModel,
    private val context: Context,
    private val shareIntent: Intent) : () -> Unit {
    override fun invoke() {
        // Empty share text means nothing to send, so neither the activity nor the log call
        // happens.
        if (viewModel.shareText().isNotEmpty()) {
            context.startActivity(shareIntent)
            CoreAPI().feedLog(viewModel.moduleName, action = LogAction.SHARE)
        }
    }
}

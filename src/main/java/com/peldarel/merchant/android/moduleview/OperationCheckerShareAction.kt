/*
 * Share action that starts the given share intent only when the view model has share text, then
 * logs a share event for the module.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

class OperationCheckerShareAction(
    private val viewModel: OperationCheckerViewModel,
    private val context : Context,
    private val shareIntent : Intent): () -> Unit
{
    override fun invoke()
    {
        // With empty share text, nothing is started or logged.
        if(viewModel.shareText().isNotEmpty())
        {
            context.startActivity(shareIntent)

            // Runs only after startActivity returns, so an exception from starting skips the log.
            CoreAPI().feedLog(
                viewModel.moduleName,
                "", "",
                LogAction.SHARE)
        }
    }
}

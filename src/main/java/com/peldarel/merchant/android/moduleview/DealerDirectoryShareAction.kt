/*
 * On click, launches the prepared share chooser and then logs a SHARE event naming the module and
 * the selected dealer.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class DealerDirectoryShareAction(
    private val viewModel: DealerDirectoryViewModel,
    private val context: Context,
    private val shareIntent: Intent
) : () -> Unit {
    override fun invoke() {
        // shareText is reread here at click time, while the intent's text was fixed at
        // composition. If startActivity throws, no log is written.
        if (viewModel.shareText().isNotEmpty()) {
            context.startActivity(shareIntent)
            CoreAPI().feedLog(
                viewModel.moduleName,
                viewModel.selectedDealer.name,
                action = LogAction.SHARE
            )
        }
    }
}

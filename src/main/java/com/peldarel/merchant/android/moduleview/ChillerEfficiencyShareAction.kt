/*
 * Performs the share from the result page. When the module view model yields non-empty share text,
 * it launches the prepared share intent. It then sends a level-3 SHARE log carrying the module
 * name, the history tracking category and the site name from the second view model.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent

import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.history

/**
 * Starts the share intent and logs the share, only when there is text to share.
 */
internal class ChillerEfficiencyShareAction(
    private val viewModel: ChillerEfficiencyViewModel,
    private val context: Context,
    private val shareIntent: Intent,
    private val vm: ChillerEfficiencyViewModel,
) {
    fun onShare() {
        // The share text serves only as a guard here; the intent is launched exactly as it was
        // given.
        if (viewModel.shareText().isNotEmpty()) {
            context.startActivity(shareIntent)
            // The log is sent only after startActivity returns, so if starting the activity
            // throws, no share is recorded.
            CoreAPI().feedLog(
                moduleName = viewModel.moduleName,
                category = history(L.track.view),
                data = vm.siteName,
                action = LogAction.SHARE,
                level = 3,
            )
        }
    }
}

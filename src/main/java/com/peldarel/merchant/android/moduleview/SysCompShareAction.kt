/*
 * When the view model has share text, starts the prepared share chooser and then logs a share
 * event with the module, category and model names.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class SysCompShareAction(
    private val viewModel: SysCompViewModel,
    private val context: Context,
    private val shareIntent: Intent,
) : () -> Unit {
    override fun invoke() {
        // With empty share text, nothing is launched or logged.
        if (viewModel.shareText().isNotEmpty()) {
            context.startActivity(shareIntent)
            // Logs only after launching.
            CoreAPI().feedLog(
                moduleName = viewModel.moduleName,
                category = viewModel.selectedCategory.value.name,
                data = viewModel.selectedModel.value.name,
                action = LogAction.SHARE,
            )
        }
    }
}

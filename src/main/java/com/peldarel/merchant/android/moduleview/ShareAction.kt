/*
 * Runs when the share button is tapped. It starts the held chooser intent only if the view model's
 * share text is non-empty, then logs a share event with the app bar's module name and the selected
 * category and error code names.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent

import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class ShareAction(
    private val viewModel: AppliedErrorCodeViewModel,
    private val context: Context,
    private val shareIntent: Intent,
    private val appBarState: AppBarState
) : () -> Unit {
    override fun invoke() {
// Share text is read fresh here, so the check reflects the current text even though the intent was
// built earlier.
if (viewModel.shareText().length > 0) {
    context.startActivity(shareIntent)
    CoreAPI().feedLog(appBarState.moduleName, viewModel.selectedCategory.value.name, viewModel.selectedErrorCode.value.name, LogAction.SHARE)
}
    }
}

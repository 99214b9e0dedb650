/*
 * Opens an error code action's video in the in-app web page. Before opening it, the video view is
 * logged for the selected code.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.core.content.ContextCompat
import com.peldarel.merchant.android.common.toIntBoolean
import com.peldarel.merchant.android.moduleview.ui.common.WebActivity
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.ErrorCodeAction
import com.mellarix.daikinkmm.LogAction

internal class ErrorCodeVideoOpener(
    private val viewModel: ErrorCodeViewModel,
    private val action: ErrorCodeAction,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        CoreAPI().feedLog(
            viewModel.moduleName,
            viewModel.selectedCode.name,
            action.videoLink,
            LogAction.VIDEO
        )
        // Falls back to an empty id when there is no login data.
        val sessionId = AppViewModel.loginData?.sessionId ?: ""

        // Only links flagged secure get the session id appended, e.g. link …/video with session
        // abc opens …/video?session_id=abc; other links open unchanged.
        val secure = if (action.videoLinkSecure.toIntBoolean())
            "?session_id=$sessionId"
        else
            ""

        ContextCompat.startActivity(
            context,
            WebActivity.launchWebFromUrl(
                context,
                "${action.videoLink}$secure"
            ),
            null
        )
    }
}

/*
 * Opens an action's video. It first logs a video event with the module name, the selected error
 * code name and the link, then builds the URL and starts WebActivity with it.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context

import androidx.core.content.ContextCompat

import com.peldarel.merchant.android.common.toIntBoolean
import com.peldarel.merchant.android.moduleview.ui.common.WebActivity
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.AppliedErrorCodeAction
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class OpenVideoAction(
    private val viewModel: AppliedErrorCodeViewModel,
    private val action: AppliedErrorCodeAction,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
CoreAPI().feedLog(viewModel.moduleName, viewModel.selectedErrorCode.value.name, action.videoLink, LogAction.VIDEO)
// Without login data, the session id falls back to an empty string; for a secure link and session
// s1, the URL becomes the link followed by "?session_id=s1".
val sessionId = AppViewModel.loginData?.sessionId ?: ""
// Secure videos need the current session appended to the link
val url = action.videoLink + if (action.videoLinkSecure.toIntBoolean()) "?session_id=" + sessionId else ""
// Logging happens before this launch, so the event is recorded even if the activity does not
// start.
ContextCompat.startActivity(context, WebActivity.launchWebFromUrl(context, url), null)
    }
}

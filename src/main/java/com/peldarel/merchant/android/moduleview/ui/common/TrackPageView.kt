package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

/**
 * Logs one view of a page through CoreAPI().feedLog when the page enters the composition (and
 * again when what it shows changes).
 */
@Composable
fun TrackPageView(
    module: String,
    pageDetail: String = "",
    data: String = "",
    trackType: LogAction = LogAction.SHOW,
    pageLevel: Int = 1
) {
    LaunchedEffect(module, pageDetail, data) {
        CoreAPI().feedLog(module, pageDetail, data, trackType, pageLevel)
    }
}

/*
 * Row-scoped button label showing the string that send returns for L.general.button, styled with
 * the theme's button typography.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.send

internal val InquirySendButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = send(L.general.button), style = MaterialTheme.typography.button
    )
}

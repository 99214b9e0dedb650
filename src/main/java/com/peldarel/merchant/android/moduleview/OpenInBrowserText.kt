/*
 * Shows the string openInBrowser builds from L.general.message in body1 style; without a RowScope
 * receiver, any composable can call it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.openInBrowser

@Composable
fun OpenInBrowserText() {
    Text(
        text = openInBrowser(L.general.message),
        style = MaterialTheme.typography.body1
    )
}

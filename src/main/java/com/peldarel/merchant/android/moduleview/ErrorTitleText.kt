/*
 * Shows the string error builds from L.error.title in the theme's h2 style, callable from any
 * composable.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.error

@Composable
fun ErrorTitleText() {
    Text(
        text = error(L.error.title),
        style = MaterialTheme.typography.h2
    )
}

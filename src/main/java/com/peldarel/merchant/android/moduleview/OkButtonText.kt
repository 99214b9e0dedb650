/*
 * Shows the string ok builds from L.general.button in the theme's body1 text style.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.ok

/**
 * The RowScope receiver lets this be called only inside a Row-scoped lambda.
 */
@Composable
fun RowScope.OkButtonText() {
    Text(
        text = ok(L.general.button),
        style = MaterialTheme.typography.body1
    )
}

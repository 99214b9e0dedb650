/*
 * Renders one button-styled label whose string comes from changePassword(L.profile.title).
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.changePassword

internal object ProfileActivityComposable4 {

    @Composable
    operator fun RowScope.invoke() {

        Text(
            text = changePassword(L.profile.title),
            style = MaterialTheme.typography.button
        )
    }
}

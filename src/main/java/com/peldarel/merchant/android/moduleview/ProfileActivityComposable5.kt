/*
 * Renders one button-styled label whose string comes from deleteAccount(L.profile.title).
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.deleteAccount

internal object ProfileActivityComposable5 {

    @Composable
    operator fun RowScope.invoke() {

        Text(
            text = deleteAccount(L.profile.title),
            style = MaterialTheme.typography.button
        )
    }
}

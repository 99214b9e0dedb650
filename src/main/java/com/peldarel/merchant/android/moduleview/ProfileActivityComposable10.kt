/*
 * Renders one button-styled label whose string comes from update(L.general.button).
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.update

internal object ProfileActivityComposable10 {

    @Composable
    operator fun RowScope.invoke() {

        Text(
            text = update(L.general.button),
            style = MaterialTheme.typography.button
        )
    }
}

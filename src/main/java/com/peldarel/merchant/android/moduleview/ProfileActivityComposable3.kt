/*
 * Renders one button-styled label whose string comes from save(L.general.button).
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.save

internal object ProfileActivityComposable3 {

    @Composable
    operator fun RowScope.invoke() {

        Text(
            text = save(L.general.button),
            style = MaterialTheme.typography.button
        )
    }
}

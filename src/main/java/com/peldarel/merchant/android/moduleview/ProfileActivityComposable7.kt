/*
 * Renders one label from cancel(L.general.button) in body1 typography, keeping the inherited
 * content colour.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.cancel

internal object ProfileActivityComposable7 {

    @Composable
    operator fun RowScope.invoke() {

        Text(
            text = cancel(L.general.button),
            style = MaterialTheme.typography.body1
        )
    }
}

/*
 * Renders one label from delete(L.general.button) in warningRed, using body1 typography instead of
 * the button style.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.delete

internal object ProfileActivityComposable6 {

    @Composable
    operator fun RowScope.invoke() {

        Text(
            text = delete(L.general.button),
            color = warningRed,
            style = MaterialTheme.typography.body1
        )
    }
}

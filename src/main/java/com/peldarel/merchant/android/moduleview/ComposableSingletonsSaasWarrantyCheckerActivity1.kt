/*
 * Shows the string that register returns for L.general.button as Text in the theme's button
 * typography. The RowScope receiver fits the row content slot that Material buttons take.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.register

internal object ComposableSingletonsSaasWarrantyCheckerActivity1 {
    val content: @Composable RowScope.() -> Unit = {
        Text(register(L.general.button), style = MaterialTheme.typography.button)
    }
}

/*
 * Row-scoped label showing the string that cancel returns for L.general.button, centered and
 * styled with the theme's body1 typography.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.cancel

/**
 * Same centered body1 layout as the other MaterialSupplier labels.
 */
internal val MaterialSupplierCancelLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = cancel(L.general.button),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
}

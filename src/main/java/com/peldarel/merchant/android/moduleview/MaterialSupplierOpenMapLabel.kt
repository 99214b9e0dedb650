/*
 * Row-scoped label showing the string that openMap returns for L.peldarelDir.title, centered and
 * styled with the theme's body1 typography.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.openMap

/**
 * Uses L.peldarelDir, not L.general as the cancel and share labels do.
 */
internal val MaterialSupplierOpenMapLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = openMap(L.peldarelDir.title),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
}

/*
 * Holds two composable lambdas for the FAQ screen as fields of one object, so each is built once
 * and reused across recompositions.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.peldarel.merchant.android.moduleview.ui.theme.peldarelBlue
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.share

internal object ComposableSingletonsFAQActivityKt {

    /**
     * The label comes from L rather than a hard-coded string, and is drawn centred in peldarelBlue.
     */
    internal val shareButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = L.general.button.share(),
            color = peldarelBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * An empty composable that emits nothing when placed in a slot.
     */
    internal val lambda_2: @Composable () -> Unit = {}
}

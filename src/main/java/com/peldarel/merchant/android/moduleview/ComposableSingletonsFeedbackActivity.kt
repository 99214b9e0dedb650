/*
 * Keeps the feedback screen's send-button label and form content as single, reused composable
 * lambdas.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.send

internal object ComposableSingletonsFeedbackActivity {

    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(L.general.button.send(), style = MaterialTheme.typography.button)
    }

    /**
     * viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recompositions
     * reuse the same form model.
     */
    internal val lambda_2: @Composable () -> Unit = {
        FeedbackForm(viewModel())
    }
}

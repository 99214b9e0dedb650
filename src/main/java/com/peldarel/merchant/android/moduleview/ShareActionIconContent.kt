/*
 * Draws the app bar share icon as an IconButton with no content description. The same view model,
 * context and chooser intent are passed on to EConsumptionShareAction, which runs on click. The
 * icon is installed by the detail screen only after a model is selected.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

class ShareActionIconContent(private val viewModel: ElectricalConsumptionViewModel, private val context: Context, private val shareIntent: Intent): @Composable (RowScope) -> Unit {

    @Composable
    override operator fun invoke(scope: RowScope) {
        // A fresh action object is created on each composition, carrying only the captured
        // arguments.
        IconButton(onClick = EConsumptionShareAction(viewModel, context, shareIntent), content = { Icon(Icons.Filled.Share, contentDescription = null) })

    }
}

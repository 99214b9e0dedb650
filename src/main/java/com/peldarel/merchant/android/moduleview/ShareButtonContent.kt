/*
 * Icon button that shows the filled share icon and runs ChillerShareAction on click, which
 * launches the share sheet only when share text exists.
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

internal class ShareButtonContent(
    private val viewModel: ChillerEfficiencyViewModel,
    private val context: Context,
    private val shareIntent: Intent
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        IconButton(
            onClick = ChillerShareAction(viewModel, context, shareIntent),
            content = { Icon(Icons.Filled.Share, contentDescription = null) }
        )                        }
}

/*
 * Draws the app bar share button. A tap runs SysCompShareAction with the view model, context and
 * chooser intent handed in by the caller. The main route calls this inside setActions and passes
 * that block's receiver as the row scope. The icon has no content description.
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

internal class SysCompShareIconContent(
    private val viewModel: SysCompViewModel,
    private val context: Context,
    private val shareIntent: Intent,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        IconButton(
            onClick = SysCompShareAction(
                viewModel = viewModel,
                context = context,
                shareIntent = shareIntent,
            ),
            content = {
                Icon(imageVector = Icons.Filled.Share, contentDescription = null)
            },
        )
    }
}

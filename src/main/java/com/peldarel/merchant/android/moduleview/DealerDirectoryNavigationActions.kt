/*
 * Adds the dealer directory's only app-bar action, a share icon whose click runs
 * DealerDirectoryShareAction with the prepared chooser intent.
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

/**
 * The RowScope receiver means this must be called inside a Row, such as the actions slot that
 * DealerDirectoryNavigationContent fills.
 */
@Composable
internal fun RowScope.DealerDirectoryNavigationActions(
    viewModel: DealerDirectoryViewModel,
    context: Context,
    shareIntent: Intent
) {
    IconButton(onClick = DealerDirectoryShareAction(viewModel, context, shareIntent),
        content = @Composable {
            Icon(
                Icons.Filled.Share,
                contentDescription = null
            )
        }
    )
}

/*
 * App bar action that draws a share icon button, whose click runs DirectoryShareAction with the
 * view model, context and chooser intent given here.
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

internal class DirectoryShareIconRow (
    private val viewModel: DirectoryViewModel,
    private val context: Context,
    private val shareIntent: Intent,
    ) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope): Unit {
        // A new DirectoryShareAction is built on each composition, holding the same intent passed
        // to this row.
        IconButton(
            onClick = DirectoryShareAction(viewModel, context, shareIntent), 
            content = { Icon(Icons.Filled.Share, contentDescription = null) }
        )
    }
}

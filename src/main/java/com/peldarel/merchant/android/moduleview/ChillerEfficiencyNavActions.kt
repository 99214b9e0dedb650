/*
 * Supplies the share action for a top app bar row as a single icon button. Its click builds a
 * share action from the stored view models, context and intent and calls onShare on it. A new
 * action object is created on each click, so no state carries over between clicks.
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
 * Wraps Jetpack Compose calls for nav top app bar.
 */
internal class ChillerEfficiencyNavActions(
    private val viewModel: ChillerEfficiencyViewModel,
    private val context: Context,
    private val shareIntent: Intent,
    private val vm: ChillerEfficiencyViewModel,
) {
    /**
     * Receives the RowScope of the app bar's actions slot, which callers pass as this.
     */
    @Composable
    fun Content(scope: RowScope) {
        // Whether a click does anything is decided inside onShare, which neither launches nor logs
        // when the share text is empty.
        IconButton(
            onClick = {
                ChillerEfficiencyShareAction(
                    viewModel = viewModel,
                    context = context,
                    shareIntent = shareIntent,
                    vm = vm,
                ).onShare()
            },
            content = {
                Icon(Icons.Default.Share, contentDescription = null)
            },
        )
    }
}

/*
 * Top app bar for the calculator screen, titled from the view model's pageTitle with an empty
 * subtitle.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.NavTopAppBar

internal class NavShareBarContent(
    private val viewModel: ChillerEfficiencyViewModel,
    private val context: Context,
    private val shareIntent: Intent) {
    @Composable
    operator fun invoke() {
        NavTopAppBar(
            viewModel.pageTitle,
            subtitle = "",
            actions = { ShareButtonContent(viewModel, context, shareIntent)(this) }
        )
    }
}

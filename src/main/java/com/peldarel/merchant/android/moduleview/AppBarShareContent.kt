/*
 * Supplies the app bar's share button. When invoked inside a row scope, it draws a Share icon
 * button whose click runs ShareAction with the held view model, context, chooser intent and app
 * bar state.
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

import com.peldarel.merchant.android.moduleview.ui.common.AppBarState

internal class AppBarShareContent(
    private val viewModel: AppliedErrorCodeViewModel,
    private val context: Context,
    private val shareIntent: Intent,
    private val appBarState: AppBarState
) {
    @Composable
    fun invoke(rowScope: RowScope) {
// A fresh ShareAction is built on each composition from this instance's fields, and the icon is
// given no content description.
IconButton(onClick = ShareAction(viewModel, context, shareIntent, appBarState), content = { Icon(Icons.Default.Share, contentDescription = null) })
    }
}

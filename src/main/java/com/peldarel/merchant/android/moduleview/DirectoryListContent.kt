/*
 * Builds a lazy list with a sticky header, then one fixed item, then one row per directory from
 * the view model. A private function class holds the view model, scope, sheet state, context, URI
 * handler and click callback, and the extension below creates one and applies it to the receiving
 * scope at once.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.NavigationTextListItem
import com.mellarix.daikinkmm.Directory
import kotlinx.coroutines.CoroutineScope

/**
 * Acting as a function of LazyListScope lets the captured values travel together; each call of
 * directoryListItems makes a new instance.
 */
private class DirectoryListContent(
    private val viewModel: DirectoryViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val context: Context,
    private val uriHandler: UriHandler,
    private val onClick: (Directory) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Needed for the experimental stickyHeader and ModalBottomSheetState APIs used below.
     */
    @OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.apply {
            // The header stays pinned at the top while everything after it scrolls.
            stickyHeader {
                directoryStickyHeader(viewModel, coroutineScope, sheetState)
            }
            item {
                directoryItem(
                    viewModel = viewModel,
                    horizontalPadding = 4.dp,
                    context = context,
                    uriHandler = uriHandler
                )
            }
            // Rows keep the order of the returned list, and an empty list leaves only the header
            // and the fixed item. Each row's lambda captures its own directory, so a tap reports
            // that row's directory.
            items(viewModel.currentStateDirectories()) { directory ->
                NavigationTextListItem(item = directory.name, onItemClick = { onClick(directory) })
            }
        }
    }
}

/**
 * The list screen's items: the region header, the region's branch, then its contacts.
 */
internal fun LazyListScope.directoryListItems(
    viewModel: DirectoryViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    context: Context,
    uriHandler: UriHandler,
    onClick: (Directory) -> Unit
) = DirectoryListContent(viewModel, coroutineScope, sheetState, context, uriHandler, onClick)(this)

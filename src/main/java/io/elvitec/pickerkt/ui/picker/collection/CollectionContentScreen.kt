/*
 * Shows one collection as a selectable grid. A ContentViewModel, scoped to the activity and keyed
 * by the route, loads the collection header and its paged contents. The shared
 * ContentSelectionController holds the selection, which the top bar actions, the grid check boxes,
 * the selection modal and the confirm button all read or change. Local state only tracks whether
 * the modal is open. The grid state drives the scroll-to-top button and whether the confirm button
 * is expanded.
 */
package io.elvitec.pickerkt.ui.picker.collection

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import io.elvitec.pickerkt.ContentViewModel
import io.elvitec.pickerkt.LazyListItem
import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.common.data.collectAsResultState
import io.elvitec.pickerkt.common.data.data
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.ui.R
import io.elvitec.pickerkt.ui.common.compose.LocalPickerConfig
import io.elvitec.pickerkt.ui.common.compose.data.MenuItem
import io.elvitec.pickerkt.ui.component.collection.CountBadge
import io.elvitec.pickerkt.ui.component.collection.CountBadgeCheckIcon
import io.elvitec.pickerkt.ui.component.common.AnimatedFloatingActionButton
import io.elvitec.pickerkt.ui.component.content.MainContentPickerGrid
import io.elvitec.pickerkt.ui.picker.selectionmanager.ContentSelectionModal
import io.elvitec.pickerkt.ui.selection.ContentSelectionController
import kotlinx.coroutines.launch
import io.elvitec.pickerkt.ui.picker.collection.`ComposableSingletons$CollectionScreenKt` as Singletons

/**
 * The content of one collection in a grid: a tap on an item opens it (as [onContentClick] with
 * this screen's route), its check box selects it. The top bar selects all loaded items, removes
 * the selection or opens it; the button confirms it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollectionScreen(
    modifier: Modifier = Modifier,
    collectionId: Long,
    controller: ContentSelectionController,
    onMenuClick: () -> Unit,
    onContentClick: (Content, String) -> Unit,
    onSelectionDone: (List<Content>) -> Unit,
) {
    // The route serves as the view-model key and as the origin passed to onContentClick, so each
    // collection id gets its own ContentViewModel in the activity.
    val route = "collection/$collectionId"
    val config = LocalPickerConfig.current
    // This requires LocalContext to be a ComponentActivity. The view model then lives as long as
    // the activity, not this screen, so returning to the same collection reuses the same instance.
    val viewModel = viewModel<ContentViewModel>(LocalContext.current as ComponentActivity, key = route)
    // The effect reruns only when the view-model or configuration instance changes. The collection
    // id is not a key, but a new id means a new route and so a new view model, which restarts it.
    LaunchedEffect(viewModel, config) { viewModel.showCollection(collectionId, config) }
    val collection by viewModel.collectionFlow.collectAsResultState()
    val contentItems = viewModel.contentItemFlow.collectAsLazyPagingItems()
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    // The flag is kept with remember, not rememberSaveable, so the modal closes if the activity is
    // recreated.
    var selectionModalVisible by remember { mutableStateOf(false) }

    // The contents loaded so far, the ones "select all" and "invert" act on.
    val loadedContents = {
        contentItems.itemSnapshotList.items.filterIsInstance<LazyListItem.Data<Content>>().map { it.data }
    }
    // The menu list is rebuilt on every recomposition. Select All calls loadedContents when
    // clicked, so it acts on whatever pages are loaded at that moment.
    val menuItems = listOf(
        MenuItem("Select All", { controller.selectAll(loadedContents()) }, Singletons.selectAllIcon),
        MenuItem("Remove Selection", { controller.clearSelection() }, Singletons.removeSelectionIcon),
    )

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(collection.data?.name.orEmpty(), maxLines = 1) },
                navigationIcon = { IconButton(onClick = onMenuClick, content = Singletons.menuIcon) },
                actions = {
                    menuItems.forEach { menuItem ->
                        IconButton(onClick = menuItem.onClick) { menuItem.icon(menuItem) }
                    }
                    IconButton(onClick = { selectionModalVisible = true }) {
                        // The badge is always visible, even at a count of zero, and tapping it
                        // opens the selection modal.
                        CountBadge(
                            count = controller.selectionCount,
                            visible = true,
                            icon = CountBadgeCheckIcon,
                            contentDescription = stringResource(R.string.selection_page_title),
                        )
                    }
                },
            )
        },
        floatingActionButton = {
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // The button appears only once the first visible item index is past 0. A grid
                // scrolled partway through its first item still reports index 0 and shows no
                // button.
                if (gridState.firstVisibleItemIndex > 0) SmallFloatingActionButton(
                    onClick = { coroutineScope.launch { gridState.animateScrollToItem(0) } },
                    content = Singletons.scrollToTopIcon,
                )
                // onSelectionDone receives a copy of the canonical list made by toList, so later
                // selection changes do not alter it. The label collapses while the grid is
                // scrolling.
                if (controller.selectionCount > 0) AnimatedFloatingActionButton(
                    text = { Text(stringResource(R.string.selection_button_confirm)) },
                    icon = { Icon(Icons.Default.Check, contentDescription = null) },
                    onClick = { onSelectionDone(controller.canonicalSelectionList.toList()) },
                    expanded = !gridState.isScrollInProgress,
                )
            }
        },
    ) { paddingValues ->
        if (contentItems.itemCount == 0 && collection !is Result.Loading) {
            // The empty state is used only when no items are loaded and the collection result is
            // no longer Loading. Unlike the grid, this column does not apply paddingValues.
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(Modifier.size(160.dp)) { Singletons.noImagesIcon() }
                Singletons.noImagesText()
            }
        } else MainContentPickerGrid(
            modifier = Modifier.padding(paddingValues),
            state = gridState,
            mimeFilterSet = config.mimeTypes.toSet(),
            content = contentItems,
            selectionVisible = true,
            selectionMap = controller.selectionMap,
            onContentItemClick = { onContentClick(it, route) },
            onContentCheckClick = { controller.toggleSelection(it) },
        )
    }

    // The modal gets the loaded contents as of this recomposition. Dismissing it only clears the
    // local flag.
    if (selectionModalVisible) ContentSelectionModal(
        controller = controller,
        visibleContents = loadedContents(),
        onDismissRequest = { selectionModalVisible = false },
    )
}

/*
 * Shows the newest contents of one preset library location as rows of three cells, each with a
 * selection check box. Each route gets its own LibraryViewModel in the activity's store, and that
 * model is told which MIME group to load. Its paged list is read cell by cell through the lazy
 * paging items. Selection state is not kept here: check marks and positions come from the
 * controller's selectionMap, and check-box taps toggle the selection through the controller. When
 * the paged list holds no items, an icon and text replace the list.
 */
package io.elvitec.pickerkt.ui.picker.library

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.ui.common.compose.LocalPickerConfig
import io.elvitec.pickerkt.ui.component.content.CoilContentGridItem
import io.elvitec.pickerkt.ui.picker.nav.data.preset.PresetNavLocation
import io.elvitec.pickerkt.ui.selection.ContentSelectionController
import io.elvitec.pickerkt.ui.picker.library.`ComposableSingletons$LibraryScreenKt` as Singletons

/**
 * Drives both the row count and the index arithmetic below, so both change together.
 */
private const val ItemsPerRow = 3

/**
 * The most recent content of a library location's MIME group, [ItemsPerRow] to a row; a tap
 * opens an item (as [onContentClick] with this screen's route), its check box selects it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LibraryScreen(
    modifier: Modifier = Modifier,
    location: PresetNavLocation,
    controller: ContentSelectionController,
    onMenuClick: () -> Unit,
    onContentClick: (Content, String) -> Unit,
) {
    // The route serves two purposes: it is the view-model key, and it is the second argument
    // handed to onContentClick.
    val route = location.navHostRoute
    val config = LocalPickerConfig.current
    // Keying by route gives each library location its own view model within the activity, so the
    // Images and Videos lists are paged separately and survive navigating between them.
    val viewModel = viewModel<LibraryViewModel>(LocalContext.current as ComponentActivity, key = route)
    // Only a location with a MIME group triggers loading. For a location whose group is null, the
    // view model never receives a configuration and its flow emits nothing.
    LaunchedEffect(viewModel, config) { location.mimeTypeGroup?.let { viewModel.showGroup(it, config) } }
    // Indexing into contents below is what lets the pager load the pages around the requested
    // position.
    val contents = viewModel.recentContentList.collectAsLazyPagingItems()

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(location.nameStringRes)) },
                navigationIcon = { IconButton(onClick = onMenuClick, content = Singletons.menuIcon) },
            )
        },
    ) { paddingValues ->
        if (contents.itemCount == 0) {
            // itemCount is also 0 before the first page arrives, so this view is shown then as
            // well.
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(Modifier.size(160.dp)) { Singletons.noImagesIcon() }
                Singletons.noImagesText()
            }
        } else LazyColumn(Modifier.padding(paddingValues).padding(horizontal = 16.dp)) {
            // The spacer and the header take the first two list items, ahead of the content rows.
            item(content = Singletons.topSpacer)
            item(content = Singletons.mostRecentHeader)
            // Ceiling division gives the row count: 7 items give (7 + 2) / 3 = 3 rows, with one
            // item in the last row, and 6 items give exactly 2.
            items(count = (contents.itemCount + ItemsPerRow - 1) / ItemsPerRow) { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(bottom = 4.dp)) {
                    // Each row always lays out three cells, so the equal weights keep the cell
                    // width the same in a short last row.
                    repeat(ItemsPerRow) { column ->
                        val index = row * ItemsPerRow + column
                        // An index past the count yields null, which leaves the cell empty.
                        // contents[index] itself can also be null while that item's page is still
                        // loading.
                        val content = if (index < contents.itemCount) contents[index] else null
                        // weight(1f) on each of the three boxes splits the row width equally,
                        // minus the 4dp gaps.
                        Box(Modifier.weight(1f)) {
                            // selectionMap holds zero-based positions, so the third content
                            // selected passes 2. A content that is not selected passes -1 and
                            // selected = false.
                            if (content != null) CoilContentGridItem(
                                selectionVisible = true,
                                selected = controller.selectionMap[content.id] != null,
                                selectionPosition = controller.selectionMap[content.id] ?: -1,
                                item = content,
                                onItemClick = { onContentClick(content, route) },
                                onCheckBoxClick = { controller.toggleSelection(content) },
                            )
                        }
                    }
                }
            }
        }
    }
}

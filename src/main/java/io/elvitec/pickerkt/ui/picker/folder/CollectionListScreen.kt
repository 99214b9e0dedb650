/*
 * Shows every collection as an adaptive grid and reports a tapped one through onCollectionClick.
 * The composition-local picker configuration is pushed into a CollectionViewModel scoped to the
 * activity, and the screen collects that model's collection list as a Result state. The Result
 * picks one of three bodies: a spinner, an error icon with text, or the grid. The grid state is
 * hoisted so that a small floating button can appear once the first item has scrolled away, and it
 * animates the grid back to the top.
 */
package io.elvitec.pickerkt.ui.picker.folder

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.elvitec.pickerkt.CollectionViewModel
import io.elvitec.pickerkt.collection.model.Collection
import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.common.data.collectAsResultState
import io.elvitec.pickerkt.ui.common.compose.LocalPickerConfig
import io.elvitec.pickerkt.ui.component.collection.CollectionGridItem
import io.elvitec.pickerkt.ui.picker.collection.`ComposableSingletons$CollectionScreenKt` as CollectionSingletons
import kotlinx.coroutines.launch
import io.elvitec.pickerkt.ui.picker.folder.ComposableSingletonsCollectionListScreenKt as Singletons

/**
 * All folders: a grid of the collections with their sizes; a tap opens one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollectionListScreen(
    modifier: Modifier = Modifier,
    onMenuClick: () -> Unit,
    onCollectionClick: (Collection) -> Unit,
) {
    // Read on every recomposition, and also used as a key of the effect below, so a new
    // configuration is pushed to the view model again.
    val config = LocalPickerConfig.current
    // The activity is the view-model store owner here, so any other caller asking for a
    // CollectionViewModel with the same activity and no key gets this same instance. The cast
    // fails at runtime if the composition's context is not a ComponentActivity.
    val viewModel = viewModel<CollectionViewModel>(LocalContext.current as ComponentActivity)
    // Keyed on both the view model and the configuration, so setConfig runs once per distinct pair
    // rather than on every recomposition.
    LaunchedEffect(viewModel, config) { viewModel.setConfig(config) }
    // The delegate makes each read of collections subscribe this composable, so a new Result
    // recomposes the body below.
    val collections by viewModel.collectionListFlow.collectAsResultState()
    // Hoisted out of the grid so that the floating button can both read firstVisibleItemIndex and
    // drive the scroll.
    val gridState = rememberLazyGridState()
    // Scroll animations launched in this scope are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = Singletons.foldersTitle,
                navigationIcon = { IconButton(onClick = onMenuClick, content = CollectionSingletons.menuIcon) },
            )
        },
        floatingActionButton = {
            if (gridState.firstVisibleItemIndex > 0) SmallFloatingActionButton(
                onClick = { coroutineScope.launch { gridState.animateScrollToItem(0) } },
                content = Singletons.scrollToTopIcon,
            )
        },
    ) { paddingValues ->
        when (val result = collections) {
            // Loading and error states fill the whole area and ignore the Scaffold's padding
            // values; only the grid applies them.
            Result.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }

            is Result.Error -> Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The error's throwable is not shown; every failure gets the same icon and text.
                Box(Modifier.size(160.dp)) { Singletons.folderIcon() }
                Singletons.loadFailedText()
            }

            is Result.Success -> LazyVerticalGrid(
                columns = GridCells.Adaptive(160.dp),
                modifier = Modifier.padding(paddingValues),
                state = gridState,
            ) {
                // Keys are collection ids, so items keep their identity across reloads, and a
                // duplicate id makes the lazy grid throw. Adaptive(160.dp) fits as many columns as
                // 160dp allows, for example two 180dp columns on a 360dp-wide screen.
                items(result.data, key = { it.id }) { collection ->
                    CollectionGridItem(collection = collection, onClick = { onCollectionClick(collection) })
                }
            }
        }
    }
}

/*
 * Registers the picker's destinations on a navigation graph and supplies the top bar shown during
 * selection. The destinations share one selection controller and one drawer toggle, and content
 * clicks, finished selections and cancels all go to the caller's callbacks. The top bar reads the
 * selection limit from LocalPickerConfig, so it must be composed under a provider of that config.
 */
package io.elvitec.pickerkt.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.ui.common.compose.LocalPickerConfig
import io.elvitec.pickerkt.ui.layout.PickerAppDrawerState
import io.elvitec.pickerkt.ui.picker.collection.CollectionScreen
import io.elvitec.pickerkt.ui.picker.folder.CollectionListScreen
import io.elvitec.pickerkt.ui.picker.library.LibraryScreen
import io.elvitec.pickerkt.ui.picker.nav.data.CollectionNavLocation
import io.elvitec.pickerkt.ui.picker.nav.data.preset.PresetNavLocation
import io.elvitec.pickerkt.ui.selection.ContentSelectionController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The picker's destinations: all folders, one collection ("collection/{collectionId}"), the
 * library of each navigable MIME group, and "cancel", which ends the picker.
 */
fun NavGraphBuilder.pickerNavGraph(
    modifier: Modifier?,
    navigables: List<PresetNavLocation>,
    controller: ContentSelectionController,
    onContentClick: (Content, String) -> Unit,
    coroutineScope: CoroutineScope,
    appDrawerState: PickerAppDrawerState,
    navController: NavController,
    onSelectionDone: (List<Content>) -> Unit,
    onCancel: () -> Unit,
) {
    // Launches in the caller's scope and checks the drawer when it runs: a closed drawer opens,
    // and otherwise the drawer closes.
    val toggleDrawer: () -> Unit = {
        coroutineScope.launch {
            if (appDrawerState.isClosed) appDrawerState.open() else appDrawerState.close()
        }
    }

    // A null modifier becomes the plain Modifier, here and in the other destinations.
    composable(PresetNavLocation.AllFolders.navHostRoute) {
        CollectionListScreen(
            modifier = modifier ?: Modifier,
            onMenuClick = toggleDrawer,
            onCollectionClick = { navController.navigate(CollectionNavLocation(it).navHostRoute) },
        )
    }

    // The id stays a string argument, so the drawer can read it to mark the current collection.
    composable("collection/{collectionId}") { navBackStackEntry ->
        CollectionScreen(
            modifier = modifier ?: Modifier,
            collectionId = navBackStackEntry.arguments!!.getString("collectionId")!!.toLong(),
            controller = controller,
            onMenuClick = toggleDrawer,
            onContentClick = onContentClick,
            onSelectionDone = onSelectionDone,
        )
    }

    // Only locations with a MIME group get a library route; a location without one gets no route
    // here.
    navigables.filter { it.mimeTypeGroup != null }.forEach { location ->
        composable(location.navHostRoute) {
            LibraryScreen(
                modifier = modifier ?: Modifier,
                location = location,
                controller = controller,
                onMenuClick = toggleDrawer,
                onContentClick = onContentClick,
            )
        }
    }

    // LaunchedEffect with a Unit key runs onCancel once when the destination enters composition,
    // not on every recomposition.
    composable("cancel") {
        LaunchedEffect(Unit) { onCancel() }
    }
}

/**
 * Shown while something is selected: how many (of how many allowed), a button that removes the
 * selection, and one that navigates up.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickerTopBar(
    selectionCount: Int,
    onClearSelectionButtonClick: () -> Unit,
    onNavigateUpClick: () -> Unit,
) {
    // A null limit picks the string that shows only the count. Otherwise both numbers go into the
    // string, for example 2 selected of 3.
    val maxSelection = LocalPickerConfig.current.selection.maxSelection
    // Hidden at a count of zero, so the bar animates in with the first selection and out again
    // when the selection is cleared.
    AnimatedVisibility(visible = selectionCount > 0) {
        TopAppBar(
            title = {
                Text(
                    if (maxSelection == null) stringResource(R.string.selection_count_select, selectionCount)
                    else stringResource(R.string.selection_count_select_with_max, selectionCount, maxSelection)
                )
            },
            navigationIcon = {
                IconButton(onClick = onNavigateUpClick) {
                    // It has no content description, so screen readers skip this icon.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            actions = {
                IconButton(onClick = onClearSelectionButtonClick) {
                    // Unlike the back arrow, this button's icon carries a label for accessibility.
                    Icon(
                        painterResource(R.drawable.ic_select_remove),
                        contentDescription = stringResource(R.string.selection_action_remove_selection)
                    )
                }
            },
        )
    }
}

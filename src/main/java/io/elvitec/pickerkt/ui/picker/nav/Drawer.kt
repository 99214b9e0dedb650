/*
 * Builds the whole drawer as a single LazyColumn. At the top is a button that opens or closes the
 * drawer. Below it come the preset locations under their group labels, then a folder section whose
 * rows depend on the collections Result. Every tap is reported as a NavLocation, either a preset
 * or a CollectionNavLocation wrapping the tapped collection, and the caller does the navigating.
 */
package io.elvitec.pickerkt.ui.picker.nav

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.elvitec.pickerkt.collection.model.Collection
import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.common.unit.formatAsHumanReadableString
import io.elvitec.pickerkt.ui.layout.PickerAppDrawerState
import io.elvitec.pickerkt.ui.picker.nav.data.CollectionNavLocation
import io.elvitec.pickerkt.ui.picker.nav.data.NavLocation
import io.elvitec.pickerkt.ui.picker.nav.data.preset.PresetNavLocation
import io.elvitec.pickerkt.ui.component.nav.DrawerGroupLabelItem
import io.elvitec.pickerkt.ui.component.nav.DrawerMenuItem
import io.elvitec.pickerkt.ui.component.nav.DrawerCollectionItem
import kotlinx.coroutines.launch
import io.elvitec.pickerkt.ui.picker.nav.`ComposableSingletons$DrawerContentKt` as Singletons

/**
 * The drawer: the preset destinations by group, then the collections with how many of their
 * contents are selected. [currentRoute] (a route or a collection id) marks the current item.
 */
@Composable
fun DrawerContent(
    drawerState: PickerAppDrawerState,
    collections: Result<List<Collection>>,
    presetSelectionCount: Map<Long, Int>,
    currentRoute: String,
    navigables: List<PresetNavLocation>,
    onDrawerItemClick: (NavLocation) -> Unit,
) {
    // Opening and closing the drawer are suspending calls, so they run in this composition-bound
    // scope.
    val coroutineScope = rememberCoroutineScope()
    LazyColumn {
        item(content = Singletons.statusBarSpacer)
        item {
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // isOpen is read at tap time, so one button closes an open drawer and opens a
                // closed one.
                IconButton(onClick = {
                    coroutineScope.launch { if (drawerState.isOpen) drawerState.close() else drawerState.open() }
                }) {
                    // Animates the switch between icons whenever isOpen flips.
                    AnimatedContent(targetState = drawerState.isOpen, content = Singletons.menuToggleIcon)
                }
            }
        }
        // groupBy keeps groups in order of first appearance and locations in list order, so the
        // order of navigables decides the drawer layout. For example, all five presets give Common
        // with All folders, then Libraries with four entries.
        navigables.groupBy { it.group }.forEach { (group, locations) ->
            item { DrawerGroupLabelItem(title = stringResource(group.nameStringRes)) }
            // A preset row is marked when currentRoute equals its route, for example
            // "library/Image".
            items(locations) { location ->
                DrawerMenuItem(
                    selected = currentRoute == location.navHostRoute,
                    title = stringResource(location.nameStringRes),
                    leadingIcon = { Icon(location.icon, contentDescription = null) },
                    onClick = { onDrawerItemClick(location) },
                )
            }
        }
        item(content = Singletons.foldersLabel)
        // A collection row is marked when currentRoute is its id as text, for example "42" for id
        // 42. Its selection count is null when the map has no entry for that id. An error shows
        // the throwable's message, or empty text when the message is null.
        when (collections) {
            is Result.Success -> items(collections.data, key = { it.id }) { collection ->
                DrawerCollectionItem(
                    selected = currentRoute == collection.id.toString(),
                    enabled = true,
                    placeholder = false,
                    onClick = { onDrawerItemClick(CollectionNavLocation(collection)) },
                    icon = Singletons.emptyIcon,
                    title = collection.name,
                    supportingText = collection.size.formatAsHumanReadableString(),
                    selectionCount = presetSelectionCount[collection.id],
                )
            }

            // Three unkeyed placeholder rows stand in while the collections load.
            Result.Loading -> items(3) { Singletons.collectionItemPlaceholder(this) }
            is Result.Error -> item { Text(collections.throwable.message.orEmpty(), Modifier.padding(16.dp)) }
        }
        // The bottom spacer keeps the last row clear of the navigation bar.
        item(content = Singletons.navigationBarSpacer)
    }
}

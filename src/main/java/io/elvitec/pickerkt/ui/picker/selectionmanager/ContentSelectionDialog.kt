/*
 * Shows the controller's current selection in a dialog. A top bar holds a close button and three
 * bulk actions, and below it is either an empty-state text or one list row per selected content.
 * Every action goes through ContentSelectionController. The list reads selectionCount and
 * canonicalSelectionList, which are snapshot state, so the dialog redraws as the actions change
 * the selection. Both the close button and an outside dismissal call onDismissRequest.
 */
package io.elvitec.pickerkt.ui.picker.selectionmanager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import io.elvitec.pickerkt.common.unit.formatAsHumanReadableString
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.ui.selection.ContentSelectionController
import io.elvitec.pickerkt.ui.picker.selectionmanager.`ComposableSingletons$ContentSelectionModalKt` as Singletons

/**
 * The current selection in a dialog, with actions on the [visibleContents]: select them all,
 * invert the selection among them, or remove the whole selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentSelectionModal(
    controller: ContentSelectionController,
    visibleContents: List<Content>,
    onDismissRequest: () -> Unit,
) = Dialog(onDismissRequest = onDismissRequest) {
    // Dialog draws no background of its own, so the Surface supplies the large-shape background.
    Surface(shape = androidx.compose.material3.MaterialTheme.shapes.large) {
        Column {
            // Select all stops once the selection is full. For example, with a limit of 10, 8
            // selected and 5 unselected visible contents, only the first two unselected ones are
            // added. Clear removes the whole selection, not just the visible contents.
            TopAppBar(
                title = Singletons.title,
                navigationIcon = { IconButton(onClick = onDismissRequest, content = Singletons.closeIcon) },
                actions = {
                    IconButton(onClick = { controller.selectAll(visibleContents) }, content = Singletons.selectAllIcon)
                    IconButton(onClick = { controller.clearSelection() }, content = Singletons.removeSelectionIcon)
                    IconButton(onClick = { controller.invertSelection(visibleContents) }, content = Singletons.invertSelectionIcon)
                },
            )
            // A read of the selection list's size, so this switches to the empty text as soon as
            // the last content is removed.
            if (controller.selectionCount == 0) {
                Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                    Singletons.emptySelectionText()
                }
            } else LazyColumn {
                // Rows appear in selection order and are keyed by content id. Each thumbnail is
                // loaded by Coil from the content's uri at 48dp.
                items(controller.canonicalSelectionList, key = { it.id }) { content ->
                    ListItem(
                        headlineContent = { Text(content.name) },
                        supportingContent = { Text(content.size.formatAsHumanReadableString()) },
                        leadingContent = {
                            AsyncImage(content.uri, contentDescription = null, modifier = Modifier.size(48.dp))
                        },
                    )
                }
            }
        }
    }
}

/*
 * Renders one content cell of the picker grid. It shows a square Coil thumbnail cropped to fill, a
 * shimmer while it loads and the MIME type's icon if it fails. An optional check box sits in the
 * top end corner and a count badge in the bottom end. The whole cell is clickable and exposes the
 * item's name as its content description.
 */
package io.elvitec.pickerkt.ui.component.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.ui.common.compose.shimmerPlaceholder
import io.elvitec.pickerkt.ui.common.data.extension.icon
import io.elvitec.pickerkt.ui.component.collection.CountBadge

/**
 * A square thumbnail of [item] (its type's icon where it has none). While [selectionVisible], a
 * check box toggles it, and a selected item ([selected] and a [selectionPosition] of 0 or more)
 * shows its position in the selection.
 */
@Composable
fun CoilContentGridItem(
    modifier: Modifier = Modifier,
    selectionVisible: Boolean,
    selected: Boolean,
    selectionPosition: Int,
    item: Content,
    onItemClick: () -> Unit,
    onCheckBoxClick: () -> Unit,
) {
    // An item counts as checked only when it is selected and its position is 0 or more. A selected
    // item with a negative position shows neither a ticked box nor a badge.
    val checked = selected && selectionPosition >= 0
    Box(
        modifier
            .aspectRatio(1f)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onItemClick)
            .semantics { contentDescription = item.name }
    ) {
        SubcomposeAsyncImage(
            model = item.uri,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            loading = { Box(Modifier.fillMaxSize().shimmerPlaceholder(true)) },
            error = {
                Icon(
                    painterResource(item.mimeType.icon),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            },
        )
        if (selectionVisible) {
            // onCheckedChange ignores the new value and just calls onCheckBoxClick, so the caller
            // decides the new state.
            Checkbox(
                checked = checked,
                onCheckedChange = { onCheckBoxClick() },
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
        // The badge number is 1-based: position 0 reads 1, and position 2 reads 3. Unlike the
        // check box, the badge is always composed and only hidden through visible.
        CountBadge(
            count = selectionPosition + 1,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp),
            visible = checked,
            icon = null,
        )
    }
}

/*
 * Shows the paged contents as a horizontal strip of thumbnails that scrolls and snaps so one item
 * sits in the center. Each loaded item is keyed by its id. It is marked as focused when it matches
 * currentContent, and it gets its position in the controller's canonical selection list. Each
 * image loads asynchronously, with a shimmer box while loading and a red box on error.
 */
package io.elvitec.pickerkt.ui.viewer.reel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed

import coil.compose.SubcomposeAsyncImage as AsyncImage
import coil.compose.SubcomposeAsyncImageContent as AsyncImageContent
import coil.compose.AsyncImagePainter

import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.ui.common.compose.shimmerPlaceholder
import io.elvitec.pickerkt.ui.selection.ContentSelectionController

@OptIn(ExperimentalSnapperApi::class)
@Composable
internal fun ContentReel(
    modifier: Modifier = Modifier,
    state: LazyListState,
    currentContent: Content?,
    contents: LazyPagingItems<Content>,
    selectionController: ContentSelectionController,
    onClick: (Int) -> Unit,
) = BoxWithConstraints(modifier) {

    // Snaps each fling so that it settles with an item's center on the viewport center, which fits
    // the half-width content padding below.
    val behavior = rememberSnapperFlingBehavior(
        lazyListState = state,
        snapOffsetForItem = SnapOffsets.Center,
    )

    LazyRow(
        modifier = Modifier
            .height(focusedReelItemHeight),
        state = state,
        // Half-width padding lets the first and last items snap to the center
        contentPadding = PaddingValues(horizontal = maxWidth / 2),
        reverseLayout = false,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = behavior,
    ) {
        // Keying by content id keeps each item's remembered state with the same content when pages
        // reload or shift. Entries whose page has not loaded yet are null and draw nothing.
        itemsIndexed(
            items = contents,
            key = { _, it -> it.id },
        ) { index, item ->
            item ?: return@itemsIndexed

            // When currentContent is null, no item is focused. Otherwise exactly the item whose id
            // matches it is focused.
            val isFocusedContent by rememberUpdatedState(
                currentContent != null && currentContent.id == item.id
            )
            // The result is -1 when the item is not selected. Otherwise it is the item's place in
            // the selection order, so the third selected item gets 2.
            val selectionIndex = selectionController.canonicalSelectionList
                .indexOfFirst { it.id == item.id }
            // isSelected receives the focus flag, not the selection state, and onClick reports the
            // item's index in the paging list.
            ContentReelItem(
                isSelected = isFocusedContent,
                onClick = { onClick(index) },
                selectionIndex = selectionIndex,
            ) {
                AsyncImage(
                    model = item.uri,
                    contentDescription = null,
                ) {
                    val imageState = painter.state
                    // Empty and Loading both show the shimmer, sized to the list item. Any state
                    // not handled here draws nothing.
                    when (imageState) {
                        AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading -> Box(
                            modifier = Modifier
                                .fillParentMaxSize()
                                .shimmerPlaceholder(true)
                        )

                        is AsyncImagePainter.State.Success -> {
                            AsyncImageContent()
                        }

                        is AsyncImagePainter.State.Error -> Box(
                            modifier = Modifier
                                .fillParentMaxSize()
                                .background(Color.Red)
                        )

                        else -> {}
                    }
                }
            }
        }
    }

}

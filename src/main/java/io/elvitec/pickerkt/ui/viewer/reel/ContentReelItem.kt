/*
 * Draws one thumbnail in the content reel: a clickable rounded box whose size animates between two
 * heights and which gets a primary-colored border while it is the shown item. A count badge in the
 * top end corner shows the item's 1-based place in the selection. isSelected drives size and
 * border, while selectionIndex alone drives the badge, so a shown item need not be in the
 * selection.
 */
package io.elvitec.pickerkt.ui.viewer.reel

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.elvitec.pickerkt.ui.component.collection.CountBadge

/**
 * Internal, unlike reelItemHeight, so it can be read outside this file.
 */
internal val focusedReelItemHeight = 64.dp

private val reelItemHeight = 48.dp

/**
 * A thumbnail of the reel, larger and outlined while it is the shown content; a selected one
 * carries its position in the selection.
 */
@Composable
internal fun ContentReelItem(
    isSelected: Boolean,
    onClick: () -> Unit,
    selectionIndex: Int,
    content: @Composable () -> Unit,
) {
    // Animates rather than jumps when isSelected flips, moving between 48 dp and 64 dp.
    val size by animateDpAsState(if (isSelected) focusedReelItemHeight else reelItemHeight)
    // Padding comes before size, so each item occupies its size plus 4 dp of width. Clip and
    // border use the same 8 dp corner shape. When not selected the border is transparent, but it
    // is still drawn at 2 dp.
    Box(
        Modifier
            .padding(horizontal = 2.dp)
            .size(size)
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 2.dp,
                color = if (isSelected) MaterialTheme.colorScheme.primary else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClick)
    ) {
        content()
        // selectionIndex is 0-based with a negative value meaning unselected. For example, -1
        // hides the badge and 0 shows 1.
        CountBadge(
            count = selectionIndex + 1,
            modifier = Modifier.align(Alignment.TopEnd),
            visible = selectionIndex >= 0,
            icon = null,
        )
    }
}

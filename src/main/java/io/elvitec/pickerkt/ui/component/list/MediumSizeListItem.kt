/*
 * Builds a clickable item from an image slot and two single-line texts. In compact mode it is a
 * row with a 56 dp image; otherwise it is a column whose image fills the width as a square. The
 * text block and the clipped image box are defined once as local composables and reused by both
 * layouts.
 */
package io.elvitec.pickerkt.ui.component.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * An item with a square image above (beside, when [compact]) its headline and supporting text.
 */
@Composable
fun MediumSizeListItem(
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    onClick: () -> Unit,
    image: @Composable () -> Unit,
    headline: String,
    supportingText: String,
) {
    val text = @Composable {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                headline,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Unlike the headline, the supporting text has no ellipsis, so anything past one line
            // is simply clipped.
            Text(
                supportingText,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1
            )
        }
    }
    // The caller's image is centered in a box with 16 dp rounded corners. The caller's size
    // modifier comes before the clip, so the rounding follows the final size.
    val imageBox = @Composable { imageModifier: Modifier ->
        Box(
            imageModifier.clip(RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) { image() }
    }
    if (compact) {
        // clickable comes before padding, so the touch area and ripple include the 8 dp padding.
        Row(
            modifier.clickable(onClick = onClick).padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            imageBox(Modifier.size(56.dp))
            text()
        }
    } else {
        Column(
            modifier.clickable(onClick = onClick).padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            imageBox(Modifier.fillMaxWidth().aspectRatio(1f))
            text()
        }
    }
}

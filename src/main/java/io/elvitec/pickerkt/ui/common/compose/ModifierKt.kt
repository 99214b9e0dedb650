/*
 * Draws an animated shimmer placeholder over content while visible is true. The base color is the
 * surrounding content color made translucent. The shimmer uses the theme's secondary container
 * color.
 */
package io.elvitec.pickerkt.ui.common.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

fun Modifier.shimmerPlaceholder(
    visible: Boolean,
    shape: Shape = RoundedCornerShape(8.dp),
    color: Color? = null
): Modifier = composed {
    this.placeholder(
        visible = visible,
        color = color ?: if (isSystemInDarkTheme()) {
            LocalContentColor.current.copy(0.1f)
        } else {
            LocalContentColor.current.copy(0.2f)
        },
        shape = shape,
        highlight = PlaceholderHighlight.shimmer(
            highlightColor = MaterialTheme.colorScheme
                .secondaryContainer
                .copy(alpha = if (isSystemInDarkTheme()) 0.6f else 0.3f),
            animationSpec = PlaceholderDefaults.shimmerAnimationSpec,
            progressForMaxAlpha = .8f
        )
    )
}

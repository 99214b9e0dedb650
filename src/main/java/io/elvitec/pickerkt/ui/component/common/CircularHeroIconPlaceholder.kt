/*
 * Lays out an empty-state hero: a 120 dp tinted circle holding a 56 dp icon, then up to three text
 * slots. Each slot gets its own typography through ProvideTextStyle. Everything is centered and
 * spaced 8 dp apart in a column padded by 24 dp.
 */
package io.elvitec.pickerkt.ui.component.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A large icon in a circle, centered, with a title and an optional subtitle and caption below.
 */
@Composable
fun CircularHeroIconPlaceholder(
    headerIcon: ImageVector,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    subtitle: (@Composable () -> Unit)? = null,
    caption: (@Composable () -> Unit)? = null,
) = Column(
    modifier = modifier.padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The circle is filled with primaryContainer, and the icon inside is tinted
    // onPrimaryContainer.
    Box(
        Modifier
            .size(120.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The icon has no content description, so only the text slots below describe the
        // placeholder.
        Icon(
            headerIcon,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
    // The title is passed directly as ProvideTextStyle's content, so any Text it emits uses
    // titleLarge unless it sets its own style.
    ProvideTextStyle(MaterialTheme.typography.titleLarge, title)
    // A null subtitle or caption emits nothing, so it takes no space and adds no extra 8 dp gap.
    subtitle?.let { ProvideTextStyle(MaterialTheme.typography.bodyMedium, it) }
    caption?.let { ProvideTextStyle(MaterialTheme.typography.labelMedium, it) }
}

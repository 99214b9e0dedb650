/*
 * Renders a navigation drawer section heading as a top-aligned, start-aligned column: an optional
 * divider first, then the title in the small title style, recolored with the theme's
 * surface-variant content color.
 */
package io.elvitec.pickerkt.ui.component.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DrawerGroupLabelItem(
    modifier: Modifier = Modifier,
    title: String,
    showDivider: Boolean = false,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    if (showDivider)
        DrawerDividerItem()
    // When the divider is shown, the title's top padding drops from 24dp to 0dp, so the divider
    // row supplies the gap above the label.
    Text(
        text = title,
        modifier = Modifier.padding(
            start = 16.dp,
            top = (if (showDivider) 0.dp else 24.dp),
            end = 16.dp,
            bottom = 8.dp
        ),
        style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
    )
}

/*
 * Composable link icon for one row of a links action card, tinted with the theme's primary color.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class LinksActionCardIcon(
    private val icons: List<ImageVector>,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Uses the icon at index when the list is long enough, otherwise the default link icon;
        // with three icons, index 3 falls back to the default.
        Icon(
            imageVector = if (icons.size > index) icons[index] else Icons.Filled.Link,
            contentDescription = "Open link",
            tint = MaterialTheme.colors.primary
        )
    }
}

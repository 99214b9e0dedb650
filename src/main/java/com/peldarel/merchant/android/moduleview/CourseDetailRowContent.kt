/*
 * Draws the row text of a course detail entry through TitleDetailItem. Open rows use the theme's
 * primary colour and others use onSurface.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

class CourseDetailRowContent(
    private val isOpened: Boolean,
    private val pair: Pair<String, String>,
) {
    @Composable
    fun RowScope.Content() {
        TitleDetailItem(
            model = pair,
            color = if (isOpened)
                MaterialTheme.colors.primary
            else
                MaterialTheme.colors.onSurface
        )
    }
}

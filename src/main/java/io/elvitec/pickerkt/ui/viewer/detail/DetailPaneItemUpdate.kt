/*
 * Holds a complete set of DetailPaneItem arguments and, when called as a composable lambda,
 * renders DetailPaneItem with exactly those values, so the same item can be drawn later or again.
 */
package io.elvitec.pickerkt.ui.viewer.detail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Re-invokes [DetailPaneItem] with the captured arguments.
 */
private class DetailPaneItemUpdate(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val color: Color,
    private val contentColor: Color,
    private val icon:@Composable (BoxScope.() -> Unit)?,
    private val title: @Composable () -> Unit,
    private val subtitle: (@Composable () -> Unit)?,
    private val trailingIcon: @Composable (BoxScope.() -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Passing every argument by name means a difference in parameter order cannot swap values
        // of the same type, such as color and contentColor.
        DetailPaneItem(
            modifier = modifier,
            onClick = onClick,
            enabled = enabled,
            color = color,
            contentColor = contentColor,
            icon = icon,
            title = title,
            subtitle = subtitle,
            trailingIcon = trailingIcon,
        )
    }
}

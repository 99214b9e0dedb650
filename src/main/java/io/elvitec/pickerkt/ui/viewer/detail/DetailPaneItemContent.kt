/*
 * Lays out one detail pane item as a top-aligned row, padded by 16dp with 16dp gaps: an optional
 * leading icon box, a column with the title and an optional subtitle, and an optional trailing
 * icon box. Because the class is itself a composable lambda, an instance can be called wherever
 * composable content is expected, and each call rebuilds the row from the four slots fixed at
 * construction.
 */
package io.elvitec.pickerkt.ui.viewer.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The internal content for the Detail Pane Item
 */
internal class DetailPaneItemContent(
    private val icon:@Composable (BoxScope.() -> Unit)?,
    private val trailingIcon:@Composable (BoxScope.() -> Unit)?,
    private val title: @Composable () -> Unit,
    private val subtitle: (@Composable () -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A null slot emits no child, so the 16dp spacing only falls between slots that are
            // present.
            if (icon != null) {
                Box(contentAlignment = Alignment.TopStart, content = icon)
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ProvideTextStyle(
                    value = MaterialTheme.typography.titleMedium,
                    title,
                )

                // The subtitle colour is the inherited content colour at 60% alpha, so opaque
                // black becomes black with alpha 0.6.
                ProvideTextStyle(
                    value = MaterialTheme.typography.bodySmall.copy(
                        color = LocalContentColor.current.copy(
                            alpha = .6f
                        )
                    ),
                ) {
                    // With no subtitle this emits nothing, which leaves the title alone in the
                    // column.
                    subtitle?.invoke()
                }
            }

            if (trailingIcon != null) {
                Box(contentAlignment = Alignment.TopStart, content = trailingIcon)
            }
        }
    }
}

/*
 * Stores every argument of one AnimatedFloatingActionButton call, so that the same call can be
 * made again by invoking the instance as a composable function.
 */
package io.elvitec.pickerkt.ui.component.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Recomposes [AnimatedFloatingActionButton] with the same arguments.
 */
internal class AnimatedFloatingActionButtonRestart(
    private val modifier: Modifier,
    private val text: @Composable () -> Unit,
    private val onClick: () -> Unit,
    private val icon: @Composable () -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val shape: Shape,
    private val expanded: Boolean,
    private val containerColor: Color,
    private val contentColor: Color,
    private val elevation: FloatingActionButtonElevation,
) {
    /**
     * invoke must run inside composition because it emits a composable. Each call passes the ten
     * stored values on unchanged.
     */
    @Composable
    operator fun invoke() {
        // The arguments are passed by name, so the order of the fields here does not have to match
        // the callee's parameter order.
        AnimatedFloatingActionButton(
            modifier = modifier,
            text = text,
            onClick = onClick,
            icon = icon,
            interactionSource = interactionSource,
            shape = shape,
            expanded = expanded,
            containerColor = containerColor,
            contentColor = contentColor,
            elevation = elevation,
        )
    }
}

/*
 * Wraps Material's FloatingActionButton so its label can animate in and out. The caller's shape,
 * colours, elevation and interaction source pass straight through, and
 * AnimatedFloatingActionButtonContent builds the inner content from the animated end padding.
 */
package io.elvitec.pickerkt.ui.component.common

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A floating action button that shows its [text] beside the [icon] while [expanded], and only
 * the icon otherwise.
 */
@Composable
fun AnimatedFloatingActionButton(
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = FloatingActionButtonDefaults.extendedFabShape,
    containerColor: Color = FloatingActionButtonDefaults.containerColor,
    contentColor: Color = contentColorFor(containerColor),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
) {
    // The end padding animates between 20 dp when expanded and 16 dp when collapsed. A collapsed
    // button's padding therefore matches its fixed 16 dp start padding.
    val endPadding = animateDpAsState(if (expanded) 20.dp else 16.dp)
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
        interactionSource = interactionSource,
    ) {
        // This call returns a composable lambda, which the trailing () invokes at once. The
        // padding goes in as State rather than as a value, so the child reads it itself.
        AnimatedFloatingActionButtonContent(
            startPadding = 16.dp,
            endPadding = endPadding,
            icon = icon,
            expanded = expanded,
            text = text,
        )()
    }
}

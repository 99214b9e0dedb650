/*
 * Lays out a floating action button's content as one horizontal row. The icon is always drawn, and
 * the text fades, slides and widens in or out when expanded changes. The constructor captures all
 * inputs once, and invoke() must run inside composition to emit the row.
 */
package io.elvitec.pickerkt.ui.component.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Content of [AnimatedFloatingActionButton]: the icon followed by the text, which is shown only while expanded.
 */
internal class AnimatedFloatingActionButtonContent(
    private val startPadding: Dp,
    private val endPadding: State<Dp>,
    private val icon: @Composable () -> Unit,
    private val expanded: Boolean,
    private val text: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Size changes of the row animate linearly over 100 ms, while the text's own transitions
        // take 200 ms. The end padding is read from the State during composition, so a new value
        // recomposes the row with that padding.
        Row(
            modifier = Modifier
                .animateContentSize(
                    animationSpec = tween(
                        durationMillis = 100,
                        easing = LinearEasing
                    )
                )
                .padding(
                    start = startPadding,
                    end = endPadding.value,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon()
            // On entering, the text starts at half its measured width and grows to full width (an
            // 80 px label grows from 40 px) while sliding in and fading up from transparent.
            // Exiting reverses this down to half width. All three parts use 200 ms tweens, so they
            // finish together.
            AnimatedVisibility(
                visible = expanded,
                enter = fadeIn(animationSpec = tween(200), initialAlpha = 0f)
                    .plus(slideInHorizontally(animationSpec = tween(200)))
                    .plus(expandHorizontally(animationSpec = tween(200), initialWidth = { it / 2 })),
                exit = fadeOut(animationSpec = tween(200), targetAlpha = 0f)
                    .plus(slideOutHorizontally(animationSpec = tween(200)))
                    .plus(shrinkHorizontally(animationSpec = tween(200), targetWidth = { it / 2 })),
                content = {
                    Row {
                        // The 12 dp gap is inside the animated block, so it comes and goes with
                        // the text and leaves no gap after the icon when collapsed.
                        Spacer(Modifier.width(12.dp))
                        // labelLarge is only the default style, so text() can still set its own.
                        ProvideTextStyle(value = MaterialTheme.typography.labelLarge) {
                            text()
                        }
                    }
                }
            )
        }
    }
}

/*
 * Shows a small Material badge with a number, optionally preceded by a 12 dp icon slot, and fades
 * and scales it in or out. By default it is visible only for a positive count, but callers can
 * pass their own flag. A null count is shown as 0. Count changes animate through AnimatedContent,
 * while the outer size animation follows the badge's width as the digits change.
 */
package io.elvitec.pickerkt.ui.component.collection

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import io.elvitec.pickerkt.ui.common.compose.animation.slideContentTransitionSpec

/**
 * The icon defaults to an empty lambda, not null, so the padded icon slot is drawn unless callers
 * pass null explicitly.
 */
@Composable
fun CountBadge(
    count: Int? = null,
    modifier: Modifier = Modifier,
    visible: Boolean = count != null && count > 0,
    icon: (@Composable () -> Unit)? = {},
    contentDescription: String? = null
) {
    AnimatedVisibility(
        modifier = modifier.animateContentSize(),
        visible = visible,
        enter = fadeIn() + scaleIn(),
        exit = fadeOut() + scaleOut()
    ) {

        // This is remembered per description, so the semantics block is rebuilt only when the text
        // changes. A null description sets nothing and leaves the merged child semantics as the
        // only label.
        val a11yDesc: SemanticsPropertyReceiver.() -> Unit = remember(contentDescription) {
            {
                contentDescription?.let { this.contentDescription = it }
            }
        }

        Badge(
            modifier = Modifier.semantics(
                mergeDescendants = true,
                properties = a11yDesc
            )
        ) {
            if (icon != null) {
                Box(modifier = Modifier
                    .padding(4.dp)
                    .size(12.dp)) { icon.invoke() }
            }

            // The transition is keyed on the displayed value, so each new count animates. For
            // example, going from 9 to 10 swaps the text while animateContentSize widens the
            // badge.
            AnimatedContent(
                targetState = count ?: 0,
                transitionSpec = slideContentTransitionSpec()
            ) { targetCount ->
                Text(
                    modifier = Modifier.padding(
                        end = 4.dp,
                        start = if (icon != null) {
                            // The icon box's own 4 dp padding already separates it from the
                            // number, so the text drops its start padding.
                            0.dp
                        } else 4.dp
                    ),
                    text = targetCount.toString(),
                    style = MaterialTheme.typography.labelMedium,
                    color = LocalContentColor.current
                )
            }
        }
    }
}

/*
 * Stacks the floating action button, pinned to the right edge of a padded full-width box, above a
 * centered row of bottom bar actions.
 */
package io.elvitec.pickerkt.ui.viewer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Returns the layout as a lambda with an AnimatedVisibilityScope receiver, which the body never
 * reads.
 */
internal fun contentPreviewBottomBarContent(
    bottomBar: @Composable RowScope.() -> Unit,
    floatingActionButton: @Composable () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Box(Modifier.padding(16.dp).fillMaxWidth()) {
            // CenterEnd aligns this inner box within the full-width outer box, keeping the button
            // at the right.
            Box(Modifier.align(Alignment.CenterEnd)) {
                floatingActionButton()
            }
        }

        // Tagged for UI tests; the 8dp spacing and centered arrangement keep the actions grouped
        // in the middle.
        Row(
            Modifier.padding(bottom = 24.dp).semantics(properties = ContentPreviewBottomBarTag),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            bottomBar()
        }
    }
}

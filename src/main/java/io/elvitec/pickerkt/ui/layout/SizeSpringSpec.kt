/*
 * Gives Dp size transitions keyed on WindowSize a spring animation that uses Dp's visibility
 * threshold to decide when the spring has settled.
 */
package io.elvitec.pickerkt.ui.layout

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import io.elvitec.pickerkt.ui.common.compose.WindowSize

internal object SizeSpringSpec {
    @Composable
    fun Transition.Segment<WindowSize>.spec(): SpringSpec<Dp> = spring(visibilityThreshold = Dp.VisibilityThreshold)
}

package io.elvitec.pickerkt.ui.component.nav

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

// Transition spec for the scale of the item's selection indicator.
internal val drawerMenuItemScaleSpec: @Composable Transition.Segment<Boolean>.() -> SpringSpec<Float> =
  { spring() }

package io.elvitec.pickerkt.ui.component.nav

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Transition spec for the item's animated color.
internal val drawerMenuItemColorSpec: @Composable Transition.Segment<Boolean>.() -> SpringSpec<Color> =
  { spring() }

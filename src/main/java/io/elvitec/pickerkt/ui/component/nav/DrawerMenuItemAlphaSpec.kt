package io.elvitec.pickerkt.ui.component.nav

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

// Transition spec for the alpha of the item's selection indicator.
internal val drawerMenuItemAlphaSpec: @Composable Transition.Segment<Boolean>.() -> SpringSpec<Float> =
  { spring() }

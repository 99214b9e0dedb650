/*
 * Draws one drawer menu row from left to right: an optional leading icon, a one-line title that
 * takes the leftover width, and an optional trailing icon. The content color comes from a State
 * and is read during composition, so a new color value redraws the leading icon and the title.
 * Both icon slots fade between present and absent with AnimatedVisibility, which follows whether
 * their lambdas are null.
 */
package io.elvitec.pickerkt.ui.component.nav

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds the row's slots and color state; invoke must be called from inside a composition.
 */
internal class DrawerMenuItemContent(
  private val trailingIcon: (@Composable BoxScope.() -> Unit)?,
  private val contentColor: State<Color>,
  private val leadingIcon: (@Composable BoxScope.() -> Unit)?,
  private val title: String,
) {
  @Composable
  operator fun invoke() {
    // The row fills its parent, with 16dp padding at the start and 24dp at the end.
    Row(
      Modifier
        .padding(start = 16.dp, end = 24.dp)
        .fillMaxSize(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Only the leading icon and the title get contentColor as LocalContentColor. The trailing
      // icon sits outside this provider.
      CompositionLocalProvider(LocalContentColor provides contentColor.value) {
        // The icon slides in from its own full width to the left and leaves by sliding up its own
        // full height.
        AnimatedVisibility(
          leadingIcon != null,
          enter = slideInHorizontally { -it },
          exit = slideOutVertically { -it },
        ) {
          // This makes a 24dp square slot with a 12dp gap before the title. sizeIn caps the slot
          // at 24dp and aspectRatio keeps it square.
          Box(
            Modifier
              .padding(end = 12.dp)
              .sizeIn(maxWidth = 24.dp, maxHeight = 24.dp)
              .aspectRatio(1f, false)
              .size(24.dp),
            contentAlignment = Alignment.Center,
          ) {
            leadingIcon?.invoke(this@Box)
          }
        }
        // weight(1f) gives the title all the width the icons leave free, which pushes the trailing
        // icon to the end.
        Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
          Text(
            title,
            Modifier
              .align(Alignment.CenterStart)
              .fillMaxWidth(),
            color = contentColor.value,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge,
          )
        }
      }

      // Text inside the trailing slot is set in labelLarge with the onSurfaceVariant color, not
      // contentColor.
      AnimatedVisibility(
        trailingIcon != null,
        enter = slideInHorizontally { -it },
        exit = slideOutVertically { -it },
      ) {
        ProvideTextStyle(
          MaterialTheme.typography.labelLarge.copy(
            color = MaterialTheme.colorScheme.onSurfaceVariant
          )
        ) {
          Box(Modifier, contentAlignment = Alignment.Center) {
            // The icon gets this Box's BoxScope.
            trailingIcon?.invoke(this)
          }
        }
      }
    }
  }
}

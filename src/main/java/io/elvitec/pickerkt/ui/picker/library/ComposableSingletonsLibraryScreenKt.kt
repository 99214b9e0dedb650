/*
 * Holds fixed composable lambdas for a library picker screen: a menu icon, section headers,
 * empty-state texts and icons, and spacers. Each is stored in a val, so one instance is kept and
 * reused rather than a new lambda being built per call. Several take a layout receiver (RowScope,
 * BoxWithConstraintsScope, LazyItemScope, BoxScope) so they fit those layouts' content slots. No
 * state is shared, and no call order is needed.
 */
package io.elvitec.pickerkt.ui.picker.library

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas of the library screen, each created once and shared.
 */
public object `ComposableSingletons$LibraryScreenKt` {
  /**
   * A null contentDescription leaves the icon unannounced by accessibility services.
   */
  internal val menuIcon: @Composable() () -> Unit = @Composable {
    Icon(imageVector = Icons.Default.Menu, contentDescription = null)
  }

  /**
   * Draws nothing; it exists to fill a slot that requires row content.
   */
  internal val emptyRowContent: @Composable() (RowScope.() -> Unit) = @Composable {
  }

  internal val foldersHeader: @Composable() () -> Unit = @Composable {
    // Kotlin's uppercase() ignores locale, so this always shows "FOLDERS".
    Text(
      text = "Folders".uppercase(),
    )
  }

  internal val seeAllFoldersText: @Composable() (RowScope.() -> Unit) = @Composable {
    Text("See All folders")
  }

  internal val noImagesText: @Composable() () -> Unit = @Composable {
    Text(
      text = "Add some images so that it will show here.",
    )
  }

  internal val noCollectionText: @Composable() () -> Unit = @Composable {
    Text(
      text = "No Collection on your device",
    )
  }

  /**
   * Modifier order matters: the circle fills the whole area, then 32dp padding insets the glyph
   * inside it. Putting padding before background would shrink the circle instead.
   */
  internal val noImagesIcon: @Composable() () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Outlined.Image,
      contentDescription = null,
      modifier = Modifier
        .fillMaxSize()
        .background(
          color = MaterialTheme.colorScheme.primaryContainer,
          shape = CircleShape,
        )
        .padding(32.dp),
      tint = MaterialTheme.colorScheme.onPrimaryContainer,
    )
  }

  internal val folderOpenIcon: @Composable() (BoxWithConstraintsScope.() -> Unit) = @Composable {
    Icon(imageVector = Icons.Outlined.FolderOpen, contentDescription = null)
  }

  /**
   * With no height set, this spacer adds no vertical space of its own.
   */
  internal val topSpacer: @Composable() (LazyItemScope.() -> Unit) = @Composable {
    Spacer(Modifier.fillMaxWidth())
  }

  internal val mostRecentHeader: @Composable() (LazyItemScope.() -> Unit) = @Composable {
    // Shows "MOST RECENT ITEMS" with 16dp above and below and no side inset.
    Text(
      text = "Most Recent Items".uppercase(),
      modifier = Modifier.padding(
        horizontal = 0.dp,
        vertical = 16.dp,
      ),
      style = MaterialTheme.typography.labelMedium,
    )
  }

  /**
   * lambda_11 and lambda_12 both draw nothing in a BoxScope slot.
   */
  internal val lambda_11: @Composable() (BoxScope.() -> Unit) = @Composable {
  }

  internal val lambda_12: @Composable() (BoxScope.() -> Unit) = @Composable {
  }
}

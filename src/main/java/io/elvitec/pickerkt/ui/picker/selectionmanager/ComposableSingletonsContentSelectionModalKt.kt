/*
 * Holds ready-made composable lambdas for the selection modal: its title, close, select-all,
 * remove and invert icons, and its empty-state text. Each one is stored once as a field of a
 * single object, so every caller reads the same lambda instance.
 */
package io.elvitec.pickerkt.ui.picker.selectionmanager

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.elvitec.pickerkt.ui.R

object `ComposableSingletons$ContentSelectionModalKt` {
  @JvmField
  val title: @Composable () -> Unit = {
    Text(text = stringResource(R.string.selection_page_title))
  }

  /**
   * The close icon passes a null content description, so accessibility services get no label for
   * it.
   */
  @JvmField
  val closeIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Close, contentDescription = null)
  }

  @JvmField
  val selectAllIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.SelectAll, contentDescription = stringResource(R.string.selection_action_select_all_visible))
  }

  /**
   * The remove and invert icons load drawables through painterResource, while the select-all icon
   * uses a vector from the Material icon set.
   */
  @JvmField
  val removeSelectionIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_select_remove), contentDescription = stringResource(R.string.selection_action_remove_selection))
  }

  @JvmField
  val invertSelectionIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_select_inverse), contentDescription = stringResource(R.string.selection_action_invert_selection))
  }

  @JvmField
  val emptySelectionText: @Composable () -> Unit = {
    Text(text = "You haven't select anything!")
  }
}

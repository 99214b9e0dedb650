/*
 * Holds four composable lambdas as fields of one object, so each is built once and shared by every
 * caller: a share icon, two centred body1 text labels for slots that supply a RowScope receiver,
 * and an empty lambda.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.cancel
import com.mellarix.daikinkmm.openWebsite

// Cached composable lambdas used by the dealer directory screen.
internal object ComposableSingletonsDealerDirectoryActivityKt {
  /**
   * Passes null as the content description, so accessibility services announce nothing for this
   * icon.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(Icons.Default.Share, null)
  }

  /**
   * The label is whatever openWebsite returns for L.peldarelDir.title.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    androidx.compose.material.Text(
      openWebsite(L.peldarelDir.title),
      style = MaterialTheme.typography.body1,
      textAlign = TextAlign.Center
    )
  }

  internal val lambda_3: @Composable RowScope.() -> Unit = {
    androidx.compose.material.Text(
      cancel(L.general.button),
      style = MaterialTheme.typography.body1, textAlign = TextAlign.Center
    )
  }

  /**
   * Renders nothing, leaving an empty slot.
   */
  internal val lambda_4: @Composable () -> Unit = {
  }
}

/*
 * Keeps three composable lambdas for the ductulator screen: a share icon and two lazy list items.
 * The items take LazyItemScope as receiver, so they fit only item slots of a lazy list, where they
 * give the section title and a divider.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectMode

object ComposableSingletonsDuctulatorActivity {
  /**
   * A null contentDescription marks the icon as decorative for accessibility services.
   */
  internal val lambda1: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Share, contentDescription = null)
  }

  internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    SectionText(text = selectMode(L.ductulator.title))
  }

  internal val lambda3: @Composable LazyItemScope.() -> Unit = {
    RowDivider()
  }
}

package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.request

/**
 * Request label, in the button typography like the join and redeemed labels.
 */
internal val requestButtonContent: @Composable RowScope.() -> Unit =
  {
    Text(text = L.general.button.request(), style = MaterialTheme.typography.button)
  }

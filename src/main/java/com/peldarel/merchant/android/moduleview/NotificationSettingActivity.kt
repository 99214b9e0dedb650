package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.openSetting

/**
 * Styled body1 like the cancel label, not with the button typography.
 */
internal val openSettingButtonContent: @Composable RowScope.() -> Unit =
  {
    Text(
        text = L.general.button.openSetting(),
        style = MaterialTheme.typography.body1
    )
  }

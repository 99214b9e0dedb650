/*
 * Holds ready-made composable lambdas for the dip switch screen as properties of one object, so
 * each is created once and can be handed to any slot expecting content.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectMode

object ComposableSingletonsDipSwitchActivity {
  internal val lambda1: @Composable () -> Unit = {
    DipSwitchActivity()
  }

  /**
   * The title is looked up with selectMode from the dip switch setting text, and the theme follows
   * the system setting; onClose does nothing, so closing has no effect here.
   */
  internal val lambda2: @Composable () -> Unit = {
    NavigationTopBar(
        title = selectMode(L.dipswitch.dipSwitchSetting),
        isDarkTheme = isSystemInDarkTheme(),
        isAnimation = false,
        onClose = { })
  }

  internal val lambda3: @Composable () -> Unit = {
    ObtainDipSwitch()
  }

  /**
   * A new MutableUiState is built on every composition and onChange ignores edits, with no
   * viewModel, so input made here is not kept.
   */
  internal val lambda4: @Composable () -> Unit = {
    ObtainDipSwitch(
        uiState = MutableUiState(), viewModel = null, onChange = { })
  }

  internal val lambda5: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.ArrowDropDown, contentDescription = "")
  }

  // Empty content slot
  internal val lambda6: @Composable () -> Unit = { }
}

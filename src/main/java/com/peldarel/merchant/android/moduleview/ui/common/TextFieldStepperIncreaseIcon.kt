/*
 * Draws the filled Material Add icon as a composable lambda, tinted with the given colour and
 * labelled as increasing the stepper value.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class TextFieldStepperIncreaseIcon(
  private val tintColor: Color
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Icon(
      imageVector = Icons.Filled.Add,
      contentDescription = "Increase stepper value",
      tint = tintColor
    )
  }
}

/*
 * Composable content that draws the default filled close icon, tinted with the theme's primary
 * color.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * Accessibility services announce the "Close" content description for this icon.
 */
internal val ServiceRequisitionActivityLambda16: @Composable () -> Unit
    get() = {
      Icon(
          Icons.Default.Close,
          "Close",
          tint = MaterialTheme.colors.primary,
      ) // Icon
    }

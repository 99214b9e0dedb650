package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

/**
 * Draws nothing. Use it for slots that need a composable but show no content.
 */
internal val newsCenterEmptyContent =
  @Composable
  {
  }

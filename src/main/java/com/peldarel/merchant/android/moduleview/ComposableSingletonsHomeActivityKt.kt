package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

/**
 * homepage
 */
internal val lambda1 = @Composable {HomeNavigation()}

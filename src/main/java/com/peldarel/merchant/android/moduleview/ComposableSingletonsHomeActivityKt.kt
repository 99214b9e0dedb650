package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

/**
 * homepage
 */
internal val homeActivityLambda1 = @Composable {HomeNavigation()}

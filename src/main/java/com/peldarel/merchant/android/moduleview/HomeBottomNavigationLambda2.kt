package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

internal val HomeBottomNavigationLambda2: @Composable () -> Unit = {
    HomeNavigation()
}

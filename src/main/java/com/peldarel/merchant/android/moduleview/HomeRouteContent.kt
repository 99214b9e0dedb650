/*
 * Content of the home route, which only composes HomeNavigation.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

internal val HomeRouteContent: @Composable () -> Unit = {
    HomeNavigation()
}

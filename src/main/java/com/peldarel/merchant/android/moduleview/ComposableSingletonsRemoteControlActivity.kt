/*
 * Wraps the three RemoteControlActivity content blocks in shared ComposableLambda instances: two
 * close icons and an empty block. Each has a fixed key and tracking off, and the object builds
 * them once on first access.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsRemoteControlActivityKt {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-2120859828, false, ComposableSingletonsRemoteControlActivity1.content) as @Composable () -> Unit
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(-1228575051, false, ComposableSingletonsRemoteControlActivity2.content) as @Composable () -> Unit
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(-31143316, false, ComposableSingletonsRemoteControlActivity3.content) as @Composable () -> Unit
}

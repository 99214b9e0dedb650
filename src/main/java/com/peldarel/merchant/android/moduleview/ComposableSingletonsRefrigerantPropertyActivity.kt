/*
 * Wraps the three RefrigerantPropertyActivity content blocks in shared ComposableLambda instances:
 * a share icon, a unit-swap icon and an empty block. Each has its own fixed key and tracking off,
 * and all are built once when the object is first accessed.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$RefrigerantPropertyActivityKt` {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(2030986131, false, ComposableSingletonsRefrigerantPropertyActivity1.content) as @Composable () -> Unit
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(354140984, false, ComposableSingletonsRefrigerantPropertyActivity2.content) as @Composable () -> Unit
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(-1944601112, false, ComposableSingletonsRefrigerantPropertyActivity3.content) as @Composable () -> Unit
}

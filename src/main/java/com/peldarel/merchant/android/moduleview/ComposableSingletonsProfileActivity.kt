/*
 * Wraps ten fixed composable blocks, each taken from the content field of a numbered
 * ComposableSingletonsProfileActivity object, in ComposableLambda instances. Screens can then
 * reuse one shared instance per block. The object is set up once, on first access, and that also
 * loads the wrapped content objects; every field then returns the same instance.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ProfileActivityKt` {
    /**
     * Each field passes a fixed integer key, tracking off and the block. The unchecked cast to the
     * function type is why the warning is suppressed.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-1994569001, false, ComposableSingletonsProfileActivity1.content) as @Composable () -> Unit
    /**
     * Fields lambda_2 through lambda_6 and lambda_9 take a RowScope receiver, for row-based
     * content slots.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = composableLambdaInstance(832185592, false, ComposableSingletonsProfileActivity3.content) as @Composable RowScope.() -> Unit
    internal val lambda_3: @Composable RowScope.() -> Unit = composableLambdaInstance(-1607882147, false, ComposableSingletonsProfileActivity4.content) as @Composable RowScope.() -> Unit
    internal val lambda_4: @Composable RowScope.() -> Unit = composableLambdaInstance(-1350374956, false, ComposableSingletonsProfileActivity5.content) as @Composable RowScope.() -> Unit
    internal val lambda_5: @Composable RowScope.() -> Unit = composableLambdaInstance(1190002360, false, ComposableSingletonsProfileActivity6.content) as @Composable RowScope.() -> Unit
    internal val lambda_6: @Composable RowScope.() -> Unit = composableLambdaInstance(469082938, false, ComposableSingletonsProfileActivity7.content) as @Composable RowScope.() -> Unit
    internal val lambda_7: @Composable () -> Unit = composableLambdaInstance(95975614, false, ComposableSingletonsProfileActivity8.content) as @Composable () -> Unit
    internal val lambda_8: @Composable () -> Unit = composableLambdaInstance(-264484097, false, ComposableSingletonsProfileActivity9.content) as @Composable () -> Unit
    internal val lambda_9: @Composable RowScope.() -> Unit = composableLambdaInstance(-775571766, false, ComposableSingletonsProfileActivity10.content) as @Composable RowScope.() -> Unit
    /**
     * lambda_10 wraps the second content object, so field numbers don't match object numbers.
     */
    internal val lambda_10: @Composable () -> Unit = composableLambdaInstance(-308179237, false, ComposableSingletonsProfileActivity2.content) as @Composable () -> Unit
}

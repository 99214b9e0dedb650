/*
 * Holds a shared composable lambda with an empty body. Invoking it emits no UI, yet it still
 * checks whether it may skip and brackets itself with trace calls when tracing is active.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("PropertyName")
internal object ComposableSingletonsSignInActivityKt4 {
  /**
   * ContainingClass: SignInActivity.kt
   */
  internal val `lambda-4`: @Composable () -> Unit = composableLambdaInstance(445961623, false) { composer: Composer?, changed: Int ->
    composer!!

    // For example, changed = 2 masks to 2 and may skip, while changed = 3 does not. Either way,
    // only the trace calls run, and they run only during an active trace.
    if (!((changed and 0b1011) == 0b0010 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(445961623, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SignInActivityKt.lambda-4.<anonymous> (SignInActivity.kt:171)")

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable () -> Unit
}

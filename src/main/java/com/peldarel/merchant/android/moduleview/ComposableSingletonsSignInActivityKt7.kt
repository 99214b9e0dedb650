/*
 * Holds a shared composable lambda with an empty body. When invoked, it emits nothing and only
 * checks for skipping and, while tracing is active, records start and end events.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("PropertyName")
internal object ComposableSingletonsSignInActivityKt7 {
  /**
   * ContainingClass: SignInActivity.kt
   */
  internal val `lambda-7`: @Composable () -> Unit = composableLambdaInstance(-386340736, false) { composer: Composer?, changed: Int ->
    composer!!

    // For example, changed = 2 masks to 2 and may skip, while changed = 3 runs the body. The body
    // holds only the paired trace checks.
    if (!((changed and 0b1011) == 0b0010 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(-386340736, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SignInActivityKt.lambda-7.<anonymous> (SignInActivity.kt:194)")

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable () -> Unit
}

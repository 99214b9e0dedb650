/*
 * Wraps the navigation lambda from ComposableSingletonsSignInActivityKt1 in a Surface filled with
 * the background color of the enclosing MaterialTheme. The lambda in
 * ComposableSingletonsSignInActivityKt3 in turn places this one inside the app theme, so the chain
 * runs from theme to surface to navigation.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("PropertyName")
internal object ComposableSingletonsSignInActivityKt2 {
  /**
   * ContainingClass: SignInActivity.kt
   */
  internal val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(1777619225, false) { composer: Composer?, changed: Int ->
    composer!!

    // The skip check matches the other receiverless lambdas. For example, changed = 2 masks to 2
    // and may skip, while changed = 3 masks to 3 and the Surface is emitted again.
    if (!((changed and 0b1011) == 0b0010 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(1777619225, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SignInActivityKt.lambda-2.<anonymous> (SignInActivity.kt:52)")

      // The content is the shared instance from ComposableSingletonsSignInActivityKt1, not a new
      // lambda, so each layer of the chain stays a singleton.
      Surface(
          color = MaterialTheme.colors.background,
          content = ComposableSingletonsSignInActivityKt1.`lambda-1`
      )

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable () -> Unit
}

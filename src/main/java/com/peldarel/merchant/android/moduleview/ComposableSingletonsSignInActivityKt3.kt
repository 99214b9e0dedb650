/*
 * Forms the outermost layer of the sign-in content. It applies the app theme around the Surface
 * lambda from ComposableSingletonsSignInActivityKt2, which in turn holds the navigation lambda.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme

@Suppress("PropertyName")
internal object ComposableSingletonsSignInActivityKt3 {
  /**
   * ContainingClass: SignInActivity.kt
   */
  internal val `lambda-3`: @Composable () -> Unit = composableLambdaInstance(2089561065, false) { composer: Composer?, changed: Int ->
    composer!!

    // The body skips only when changed masked with 0b1011 is exactly 2 and the composer allows it.
    // Any other masked value, such as 3, re-runs the theme call.
    if (!((changed and 0b1011) == 0b0010 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(2089561065, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SignInActivityKt.lambda-3.<anonymous> (SignInActivity.kt:51)")

      // The theme wraps the Surface lambda, which fixes the nesting order of theme, then surface,
      // then navigation.
      PeldarelKMMTheme(content = ComposableSingletonsSignInActivityKt2.`lambda-2`)

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable () -> Unit
}

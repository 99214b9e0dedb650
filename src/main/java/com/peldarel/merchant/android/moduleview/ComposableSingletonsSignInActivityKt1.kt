/*
 * Provides one shared composable lambda that creates a navigation controller and hands it to the
 * sign-in navigation composable. The lambda is built once with a fixed key, and the Surface
 * wrapper in ComposableSingletonsSignInActivityKt2 reuses this same instance as its content.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

@Suppress("PropertyName")
internal object ComposableSingletonsSignInActivityKt1 {
  /**
   * ContainingClass: SignInActivity.kt
   */
  internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(396606037, false) { composer: Composer?, changed: Int ->
    composer!!

    // The body may skip only when changed masked with 0b1011 equals 2 and the composer allows it.
    // For example, changed = 2 can skip, while changed = 3 runs the body.
    if (!((changed and 0b1011) == 0b0010 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(396606037, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SignInActivityKt.lambda-1.<anonymous> (SignInActivity.kt:53)")

      // rememberNavController keeps the same controller across recompositions at this position, so
      // navigation state is not recreated each time the body runs.
      val navController: NavHostController = rememberNavController()
      SignInNavigation(navController = navController)

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable () -> Unit
}

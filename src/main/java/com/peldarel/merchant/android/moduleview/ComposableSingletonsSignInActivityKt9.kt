/*
 * Holds a shared lambda that shows a title in h2 typography. Its text comes from error applied to
 * the error title key.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.error

@Suppress("PropertyName")
internal object ComposableSingletonsSignInActivityKt9 {
  /**
   * Error title
   * ContainingClass: SignInActivity.kt
   */
  internal val `lambda-9`: @Composable () -> Unit = composableLambdaInstance(-1004310653, false) { composer: Composer?, changed: Int ->
    composer!!

    // The body skips only when changed masked with 0b1011 is exactly 2 and the composer allows it.
    // Otherwise, for example with changed = 3, the title is drawn again.
    if (!((changed and 0b1011) == 0b0010 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(-1004310653, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SignInActivityKt.lambda-9.<anonymous> (SignInActivity.kt:189)")

      // Uses the same error title key and h2 style as the title in
      // ComposableSingletonsSignInActivityKt6; only the lookup function differs.
      Text(
          text = error(key = L.error.title),
          style = MaterialTheme.typography.h2
      )

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable () -> Unit
}

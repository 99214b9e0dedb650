/*
 * Holds a shared lambda that shows a title in h2 typography. Its text is the result of success
 * applied to the error title key.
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
import com.mellarix.daikinkmm.success

@Suppress("PropertyName")
internal object ComposableSingletonsSignInActivityKt6 {
  /**
   * Success title
   * ContainingClass: SignInActivity.kt
   */
  internal val `lambda-6`: @Composable () -> Unit = composableLambdaInstance(1638613338, false) { composer: Composer?, changed: Int ->
    composer!!

    // The body skips only when changed masked with 0b1011 equals 2 and the composer allows it. For
    // example, changed = 3 masks to 3, so the title is emitted again.
    if (!((changed and 0b1011) == 0b0010 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(1638613338, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SignInActivityKt.lambda-6.<anonymous> (SignInActivity.kt:165)")

      // The h2 style sets this title apart from the body1 button labels in the other objects.
      Text(
          text = success(key = L.error.title),
          style = MaterialTheme.typography.h2
      )

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable () -> Unit
}

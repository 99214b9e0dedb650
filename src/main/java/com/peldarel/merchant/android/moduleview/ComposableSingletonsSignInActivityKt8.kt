/*
 * Holds a shared RowScope lambda that shows the localized OK label in body1 typography. It is
 * built exactly like the one in ComposableSingletonsSignInActivityKt5 but under a different key,
 * so the two are distinct instances.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.ok

@Suppress("PropertyName")
internal object ComposableSingletonsSignInActivityKt8 {
  /**
   * OK button label
   * ContainingClass: SignInActivity.kt
   */
  internal val `lambda-8`: @Composable RowScope.() -> Unit = composableLambdaInstance(629198591, false) { rowScope: RowScope, composer: Composer?, changed: Int ->
    composer!!

    // The RowScope mask is 0b1010001 (81) and the pattern is 0b0010000 (16). For example, changed
    // = 16 may skip, while changed = 80 gives 80 and 81 = 80 and the label is redrawn.
    if (!((changed and 0b1010001) == 0b0010000 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(629198591, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SignInActivityKt.lambda-8.<anonymous> (SignInActivity.kt:200)")

      // The text comes from ok applied to the general button key, the same lookup used by the
      // other OK labels.
      Text(text = ok(L.general.button), style = MaterialTheme.typography.body1)

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable RowScope.() -> Unit
}

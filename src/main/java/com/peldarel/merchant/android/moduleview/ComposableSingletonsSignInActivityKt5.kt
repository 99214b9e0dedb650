/*
 * Holds a shared lambda with a RowScope receiver that shows the localized OK label in body1
 * typography. It is built the same way as the OK label in ComposableSingletonsSettingActivityKt,
 * but it is a separate instance under its own key.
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
internal object ComposableSingletonsSignInActivityKt5 {
  /**
   * ContainingClass: SignInActivity.kt
   */
  internal val `lambda-5`: @Composable RowScope.() -> Unit = composableLambdaInstance(-527282218, false) { rowScope: RowScope, composer: Composer?, changed: Int ->
    composer!!

    // With the receiver present, the mask is 81 and the pattern is 16. For example, changed = 16
    // may skip, while changed = 17 masks to 17 and the label is redrawn.
    if (!((changed and 0b1010001) == 0b0010000 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(-527282218, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SignInActivityKt.lambda-5.<anonymous> (SignInActivity.kt:178)")

      // The receiver is not used. The Text is laid out by whichever Row invokes this lambda.
      Text(text = ok(L.general.button), style = MaterialTheme.typography.body1)

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable RowScope.() -> Unit
}

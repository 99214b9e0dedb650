/*
 * Holds four shared composable lambdas. Each is built once through composableLambdaInstance with a
 * fixed key and kept in this object, so every caller reuses the same instance instead of creating
 * a new lambda on each composition. Two take no receiver: one draws the top app bar and the other
 * draws nothing. Two run inside a RowScope and show the localized OK or Cancel label in body1
 * typography. Every body keeps the same order: decide whether to skip, open a trace section if
 * tracing is active, emit content, then close that section.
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
import com.mellarix.daikinkmm.cancel
import com.mellarix.daikinkmm.ok

/**
 * ContainingClass: SettingActivity.kt
 * Each lambda instance is exposed under its composable function type.
 */
@Suppress("PropertyName")
internal object ComposableSingletonsSettingActivityKt {
  //region DefaultAppBar

  internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(1366271065, false) { composer: Composer?, changed: Int ->
    composer!!

    // The body is skipped only when the masked bits of changed equal exactly 0b0010 and the
    // composer reports that it may skip. For example, changed = 2 gives 2 and 11 = 2, so the body
    // may skip, while changed = 3 gives 3 and the body runs. On a skip, skipToGroupEnd moves past
    // this group, so the earlier output stays in place.
    if (!((changed and 0b1011) == 0b0010 && composer.skipping)) {
      // Tracing is started only while a trace is in progress, and traceEventEnd below uses the
      // same check, so starts and ends stay paired.
      if (isTraceInProgress()) traceEventStart(1366271065, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SettingActivityKt.lambda-1.<anonymous> (SettingActivity.kt:43)")

      PeldarelTopAppBar()

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable () -> Unit

  //endregion

  //region OkButton

  internal val `lambda-2`: @Composable RowScope.() -> Unit = composableLambdaInstance(128157176, false) { rowScope: RowScope, composer: Composer?, changed: Int ->
    composer!!

    // With the RowScope receiver, the mask is 0b1010001 (81) and the pattern is 0b0010000 (16).
    // For example, changed = 16 gives 16 and 81 = 16, so the body may skip, while changed = 17
    // gives 17 and the label is redrawn.
    if (!((changed and 0b1010001) == 0b0010000 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(128157176, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SettingActivityKt.lambda-2.<anonymous> (SettingActivity.kt:170)")

      // The label comes from ok applied to the general button key, so it shows whatever text that
      // lookup returns.
      Text(ok(L.general.button), style = MaterialTheme.typography.body1)

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable RowScope.() -> Unit

  //endregion

  //region CancelButton

  internal val `lambda-3`: @Composable RowScope.() -> Unit = composableLambdaInstance(2049752905, false) { rowScope: RowScope, composer: Composer?, changed: Int ->
    composer!!

    if (!((changed and 0b1010001) == 0b0010000 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(2049752905, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SettingActivityKt.lambda-3.<anonymous> (SettingActivity.kt:178)")

      // Uses the same key and body1 style as the OK label; only the lookup function, cancel,
      // differs.
      Text(cancel(L.general.button), style = MaterialTheme.typography.body1)

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable RowScope.() -> Unit

  //endregion

  //region EmptyContent

  internal val `lambda-4`: @Composable () -> Unit = composableLambdaInstance(609918248, false) { composer: Composer?, changed: Int ->
    composer!!

    // Nothing is emitted between the trace calls, so invoking this lambda adds no UI, though it
    // still takes part in skipping and tracing.
    if (!((changed and 0b1011) == 0b0010 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(609918248, changed, -1, "com.peldarel.merchant.android.moduleview.ComposableSingletons\$SettingActivityKt.lambda-4.<anonymous> (SettingActivity.kt:204)")

      if (isTraceInProgress()) traceEventEnd()
    } else composer.skipToGroupEnd()
  } as @Composable () -> Unit

  //endregion
}

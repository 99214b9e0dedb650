package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewmodel.compose.viewModel

// Cached composable lambdas used by the directory screen.
internal object `ComposableSingletons$PeldarelDirectoryActivityKt` {
  /**
   * The integer is the key Compose uses to match this lambda across recompositions. Each key here
   * differs and must stay stable. Passing false leaves the lambda untracked.
   */
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(651066204, false,
      PeldarelDirectoryActivityLambda1) as @Composable () -> Unit
  internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(515003411, false,
      PeldarelDirectoryActivityLambda2) as @Composable () -> Unit
  /**
   * Needs a LazyItemScope receiver, so it can only be invoked as a lazy list item.
   */
  internal val lambda_3: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(126949558, false,
      PeldarelDirectoryActivityLambda3) as @Composable LazyItemScope.() -> Unit
  internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(-1458038071, false,
      PeldarelDirectoryActivityLambda4) as @Composable () -> Unit
  internal val lambda_5: @Composable RowScope.() -> Unit = composableLambdaInstance(-559707852, false,
      PeldarelDirectoryActivityLambda5) as @Composable RowScope.() -> Unit
  internal val lambda_6: @Composable RowScope.() -> Unit = composableLambdaInstance(597258309, false,
      PeldarelDirectoryActivityLambda6) as @Composable RowScope.() -> Unit
  /**
   * viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same
   * DirectoryViewModel survives recomposition.
   */
  internal val lambda_7: @Composable () -> Unit = {
    val viewModel: DirectoryViewModel = viewModel()
    DirectoryScreen(viewModel = viewModel)
  }
}

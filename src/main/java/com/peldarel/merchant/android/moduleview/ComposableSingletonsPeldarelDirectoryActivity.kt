/*
 * Defines composable UI pieces for the directory screen as top-level values, and a singleton
 * object wraps six of them in keyed composable lambda instances. Each of lambda_1 to lambda_6
 * passes a fixed integer key, false and the matching top-level lambda to composableLambdaInstance,
 * then casts the result back to the declared function type so callers can use it as slot content.
 * lambda_7 is a plain lambda that obtains a DirectoryViewModel and hands it to DirectoryScreen.
 * The object's fields are initialized once, on first access to the object.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.call
import com.mellarix.daikinkmm.cancel
import com.mellarix.daikinkmm.selectRegion
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Both Share icons pass a null content description, so accessibility services treat them as
 * decorative.
 */
internal val PeldarelDirectoryActivityLambda1: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Share, contentDescription = null)
}

internal val PeldarelDirectoryActivityLambda2: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Share, contentDescription = null)
}

/**
 * The LazyItemScope receiver means this can only run as item content inside a lazy list, and the
 * title text comes from passing L.peldarelDir.title through selectRegion.
 */
internal val PeldarelDirectoryActivityLambda3: @Composable LazyItemScope.() -> Unit = {
    SectionText(
                    text = selectRegion(
                        L.peldarelDir.title
                    )
                )
}

internal val PeldarelDirectoryActivityLambda4: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Map, contentDescription = "Location Map", modifier = Modifier.size(25.dp), tint = MaterialTheme.colors.primary)
}

/**
 * The RowScope receiver lets this serve as row-style slot content, and the next lambda does the
 * same with cancel instead of call on the same L.general.button value.
 */
internal val PeldarelDirectoryActivityLambda5: @Composable RowScope.() -> Unit = {
    Text(
                    text = call(L.general.button),
                    style = MaterialTheme.typography.body1
                )
}

internal val PeldarelDirectoryActivityLambda6: @Composable RowScope.() -> Unit = {
    Text(
                    text = cancel(L.general.button),
                    style = MaterialTheme.typography.body1
                )
}

// Cached composable lambdas used by the directory screen.
internal object ComposableSingletonsPeldarelDirectoryActivity {
  /**
   * composableLambdaInstance returns a ComposableLambda, so the cast restores the declared
   * function type that callers expect.
   */
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(651066204, false,
      PeldarelDirectoryActivityLambda1) as @Composable () -> Unit
  internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(515003411, false,
      PeldarelDirectoryActivityLambda2) as @Composable () -> Unit
  internal val lambda_3: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(126949558, false,
      PeldarelDirectoryActivityLambda3) as @Composable LazyItemScope.() -> Unit
  internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(-1458038071, false,
      PeldarelDirectoryActivityLambda4) as @Composable () -> Unit
  internal val lambda_5: @Composable RowScope.() -> Unit = composableLambdaInstance(-559707852, false,
      PeldarelDirectoryActivityLambda5) as @Composable RowScope.() -> Unit
  internal val lambda_6: @Composable RowScope.() -> Unit = composableLambdaInstance(597258309, false,
      PeldarelDirectoryActivityLambda6) as @Composable RowScope.() -> Unit
  /**
   * Unlike the other fields, this one is not wrapped in composableLambdaInstance, and viewModel()
   * returns the instance held by the nearest ViewModelStoreOwner, so each recomposition reuses the
   * same DirectoryViewModel.
   */
  internal val lambda_7: @Composable () -> Unit = {
    val viewModel: DirectoryViewModel = viewModel()
    DirectoryScreen(viewModel = viewModel)
  }
}

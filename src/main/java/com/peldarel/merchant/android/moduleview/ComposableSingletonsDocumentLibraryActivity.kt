/*
 * Provides composable lambdas for the document library screen: a chevron arrow, and a sample
 * screen fed from sampleCats and sampleDocs. preview wraps that sample in a background-coloured
 * Surface and then in ProvideWindowInsets, giving a layered chain preview, sampleScreenSurface,
 * sampleScreen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.google.accompanist.insets.ProvideWindowInsets

object ComposableSingletonsDocumentLibraryActivity {
  internal val detailArrowIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ChevronRight, contentDescription = "Detail Arrow")
  }

  /**
   * Arguments are positional: a new AppBarState, an empty string, DocLibType.Library, the string
   * "0" and the two sample lists.
   */
  internal val sampleScreen: @Composable () -> Unit = {
    DocLibMainScreen(
        AppBarState(), "", DocLibType.Library, "0", sampleCats(), sampleDocs())
  }

  /**
   * Declaration order matters: sampleScreenSurface reads sampleScreen and preview reads
   * sampleScreenSurface, and object properties initialise top to bottom.
   */
  internal val sampleScreenSurface: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.background, content = sampleScreen)
  }

  /**
   * With inset animations enabled, content inside can follow insets while they animate instead of
   * only at their end.
   */
  internal val preview: @Composable () -> Unit = {
    ProvideWindowInsets(windowInsetsAnimationsEnabled = true, content = sampleScreenSurface)
  }
}

/*
 * Shares one reassignable composable that draws a video-library icon. Its tint is read from
 * MaterialTheme at composition, so it follows whatever theme surrounds it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.runtime.Composable

object ComposableSingletonsAppliedErrorCodeActivityKt5 {

  var lambda5: @Composable () -> Unit = {
    Icon(Icons.Filled.VideoLibrary,
      "Open video link", tint = MaterialTheme.colors.primary
    )
  }
}

/*
 * Shares one reassignable composable that draws a PDF icon. Its tint is read from MaterialTheme at
 * composition, so it follows whatever theme surrounds it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.runtime.Composable

object ComposableSingletonsAppliedErrorCodeActivityKt4 {

  var lambda4: @Composable () -> Unit = {
    Icon(Icons.Filled.PictureAsPdf,
      "Open pdf link", tint = MaterialTheme.colors.primary
    )
  }
}

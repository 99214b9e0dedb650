/*
 * Holds four shared composable lambdas for list rows: one that calls ListComponentsLambda1, a
 * tinted tick image, a chevron icon, and a sample selected SelectionTextListItem. Each lambda is a
 * val on a singleton object, so every caller reuses the same instance.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing

object ComposableSingletonsListComponentsKt {
  internal val lambda_1: @Composable () -> Unit = { ListComponentsLambda1() }

  /**
   * The tick sits in a 25dp-high box aligned to the end, with rowSpacing on its left and right.
   * Its tint comes from the theme's primary colour when it composes, so it follows whichever theme
   * is active.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.tick),
      contentDescription = null,
      alignment = Alignment.CenterEnd,
      contentScale = ContentScale.Fit,
      modifier = Modifier.height(25.dp).padding(rowSpacing, 0.dp, rowSpacing, 0.dp),
      colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
    )
  }

  /**
   * This chevron has the spoken label "Detail Arrow", unlike the textfield chevron, which has an
   * empty description.
   */
  internal val lambda_3: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ChevronRight, contentDescription = "Detail Arrow")
  }

  /**
   * The sample row always passes isSelected as true, and its selection callback does nothing.
   */
  internal val lambda_4: @Composable () -> Unit = {
    SelectionTextListItem(item =
      "Sample Item Row with Very Very  LOng Long Long Long Long Long " +
          "Long Long and Long longLong Text", onItemSelected = {
    }, isSelected = true)
  }
}

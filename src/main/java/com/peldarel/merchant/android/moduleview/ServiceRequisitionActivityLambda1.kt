/*
 * Row-scoped composable content that draws the outlined add-a-photo icon with the default tint.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddAPhoto
import androidx.compose.runtime.Composable

/**
 * Because this is a getter, the lambda expression is evaluated again on each read.
 */
internal val ServiceRequisitionActivityLambda1: @Composable RowScope.() -> Unit
    get() = {
      Icon(
        Icons.Outlined.AddAPhoto,
        ""
      )
    }

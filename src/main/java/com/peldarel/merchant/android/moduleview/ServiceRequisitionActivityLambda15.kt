/*
 * Composable content that renders L.error.title through message rather than error as in
 * ServiceRequisitionActivityLambda12, styled with the theme's h2 typography.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.message

internal val ServiceRequisitionActivityLambda15: @Composable () -> Unit
    get() = {
      Text(
          message( L.error.title ),
          style = MaterialTheme.typography.h2
      ) // Text
    }

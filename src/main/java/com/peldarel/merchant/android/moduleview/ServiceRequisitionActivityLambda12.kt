/*
 * Composable content with no receiver scope that shows the text returned by error(L.error.title)
 * in the theme's h2 typography.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.error

/**
 * Because this is a getter, each access evaluates the lambda expression anew.
 */
internal val ServiceRequisitionActivityLambda12: @Composable () -> Unit
    get() = {
      Text(
        error( L.error.title ),
        style = MaterialTheme.typography.h2
      )
    }

/*
 * Row-scoped composable content that renders ok(L.general.button) as body1-styled text, the same
 * output as ServiceRequisitionActivityLambda11 written on one line.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.ok

internal val ServiceRequisitionActivityLambda14: @Composable RowScope.() -> Unit
    get() = {
      Text( ok( L.general.button ), style = MaterialTheme.typography.body1 )
    }

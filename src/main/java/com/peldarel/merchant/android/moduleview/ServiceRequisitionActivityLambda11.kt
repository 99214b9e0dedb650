/*
 * Row-scoped composable content that shows the text returned by ok(L.general.button), styled with
 * the theme's body1 typography.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.ok

/**
 * The RowScope receiver matches the content type of a Material Button, so this lambda fits that
 * slot.
 */
internal val ServiceRequisitionActivityLambda11: @Composable RowScope.() -> Unit
    get() = {
      Text(
        ok( L.general.button ),
        style = MaterialTheme.typography.body1
      ) // Text
    }

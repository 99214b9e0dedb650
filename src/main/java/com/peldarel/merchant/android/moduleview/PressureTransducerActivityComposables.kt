/*
 * Holds one stored composable lambda whose only action is rendering
 * PressureTransducerChangeUnitIcon.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

public object ComposableSingletonsPressureTransducerActivityKt {

    /**
     * Built once when the object is first accessed.
     */
    internal val changeUnitIcon: @Composable () -> Unit =
            @Composable {
                com.peldarel.merchant.android.moduleview.PressureTransducerChangeUnitIcon()
            }
}

/*
 * Holds one stored composable lambda whose only action is rendering PressureSensorShareIcon.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

public object ComposableSingletonsPressureSensorActivityKt {

    /**
     * Built once when the object is first used.
     */
    internal val shareIcon: @Composable () -> Unit =
            @Composable {
                com.peldarel.merchant.android.moduleview.PressureSensorShareIcon()
            }
}

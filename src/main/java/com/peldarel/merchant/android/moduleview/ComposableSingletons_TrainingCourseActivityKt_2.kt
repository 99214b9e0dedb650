/*
 * Defines a composable invoke operator as an extension on RowScope, so it is callable only inside
 * Row-style content such as a button's, showing the text from L.general.button.register() in the
 * theme's button typography.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.register

internal object ComposableSingletons_TrainingCourseActivityKt_2 {
    @Composable
    operator fun RowScope.invoke(): Unit = Text(
        text = L.general.button.register(),
        style = MaterialTheme.typography.button,
    )
}

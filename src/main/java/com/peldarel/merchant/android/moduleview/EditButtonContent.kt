/*
 * Renders the history app bar's edit/done text button, wiring its click to ToggleEditAction and
 * its label to EditDoneLabel with the same model.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

internal class EditButtonContent(private val vm: ChillerEfficiencyHistoryModel) {
    @Composable
    operator fun invoke(scope: RowScope) {
        TextButton(
            onClick = ToggleEditAction(vm),
            content = { EditDoneLabel(vm)(this) }
        )
    }

}
